#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files: its resources, R.txt and manifest into
# target/aars/<name>, its classes.jar and libs/*.jar into target/classes. Then the three fixes that
# Debian's aapt needs in library resources.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars classes
mkdir -p aars classes
for aar in aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="aars/$name"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'res/*' 'R.txt' 'AndroidManifest.xml' 'classes.jar' 'libs/*' 'assets/*' 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null
    done
    rm -rf "$dir/classes.jar" "$dir/libs"
done
# Plain jars whose Kotlin module files are patched below, in place of the originals.
for jar in jar-files/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/MANIFEST.MF' 2>/dev/null
done
# kotlinc 1.7 misreads the module files that Kotlin 2 writes: same layout, so mark them 1.9.
python3 - classes/META-INF/*.kotlin_module <<'PY'
import struct, sys
for path in sys.argv[1:]:
    data = open(path, "rb").read()
    count = struct.unpack(">i", data[:4])[0]
    if count == 3 and struct.unpack(">i", data[4:8])[0] >= 2:
        open(path, "wb").write(data[:4] + struct.pack(">iii", 1, 9, 0) + data[16:])
PY
rm -f classes/module-info.class classes/META-INF/versions/*/module-info.class
# aapt v1 fixes: <id name=.../> as <item type="id" .../>; no format on redefined android: attrs;
# forward @id/ references in library layouts made into @+id/.
find aars -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
    's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g; s#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr $1#g'
find aars -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'
