#!/usr/bin/env bash
# Makes R and the resource package from src/main/res and the unpacked AARs, with Debian's aapt
# against Debian's framework-res.apk. Each library with resources gets an R of its own symbols
# (its R.txt), valued from the app's R.
# Usage: aapt.sh <repo root> <aars dir> <generated R dir> <resource package>
set -euo pipefail
root=$1; aars=$2; gen=$3; apk=$4
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
res=(-S "$root/src/main/res")
libraries=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && libraries+=("$dir")
    # Library assets go into the package, as Android's build merges them (threetenabp's TZDB.dat)
    [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ] && res+=(-A "$dir/assets")
done
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" -J "$gen" --output-text-symbols "$gen" -F "$apk"
python3 - "$gen" "${libraries[@]}" <<'PY'
import os, re, sys
gen, libraries = sys.argv[1], sys.argv[2:]
values = {}
for line in open(os.path.join(gen, "R.txt")):
    kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
    values[(rtype, name)] = (kind, value)
for lib in libraries:
    package = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml")).read()).group(1)
    types = {}
    for line in open(os.path.join(lib, "R.txt")):
        kind, rtype, name, _ = line.rstrip("\n").split(" ", 3)
        if (rtype, name) in values:
            types.setdefault(rtype, []).append((name, *values[(rtype, name)]))
    out = ["package %s;" % package, "public final class R {"]
    for rtype, fields in sorted(types.items()):
        out.append("  public static final class %s {" % rtype)
        for name, kind, value in fields:
            if kind == "int[]":
                out.append("    public static final int[] %s = %s;" % (name, value))
            else:
                out.append("    public static final int %s = %s;" % (name, value))
        out.append("  }")
    out.append("}")
    path = os.path.join(gen, *package.split("."))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, "R.java"), "w").write("\n".join(out) + "\n")
PY
rm "$gen/R.txt"
