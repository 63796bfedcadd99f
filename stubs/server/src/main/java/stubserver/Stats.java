package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Store.App;
import stubserver.Store.Device;
import stubserver.Store.Launch;
import stubserver.Store.Unlock;
import stubserver.Store.User;

/**
 * The statistics the server computes from the launches and unlocks it was sent. Days and hours
 * are cut in a fixed UTC offset, the client's tz in hours. A launch's usage runs from
 * finish_time - usage_time to finish_time and is split over the hours (or days) it overlaps; a
 * launch counts once, in the hour (or day) it started; an unlock delta counts when it arrived.
 */
final class Stats {

    static final long MINUTE = 60_000L;
    static final long HOUR = 60 * MINUTE;
    static final long DAY = 24 * HOUR;

    private Stats() {
    }

    static long dayStart(long time, double tz) {
        long offset = Math.round(tz * HOUR);
        return Math.floorDiv(time + offset, DAY) * DAY - offset;
    }

    private static long overlap(long start, long end, long from, long to) {
        return Math.max(0, Math.min(end, to) - Math.max(start, from));
    }

    // region Sums over a time range [from, to)

    static long usage(Collection<Device> devices, long from, long to, Predicate<Launch> filter) {
        long total = 0;
        for (Device device : devices) {
            for (Launch launch : device.launches.values()) {
                if (filter.test(launch)) {
                    total += overlap(launch.start(), launch.finishTime, from, to);
                }
            }
        }
        return total;
    }

    static int launches(Collection<Device> devices, long from, long to) {
        int count = 0;
        for (Device device : devices) {
            for (Launch launch : device.launches.values()) {
                if (launch.start() >= from && launch.start() < to) {
                    count++;
                }
            }
        }
        return count;
    }

    static int unlocks(Collection<Device> devices, long from, long to) {
        int count = 0;
        for (Device device : devices) {
            for (Unlock unlock : device.unlocks) {
                if (unlock.time >= from && unlock.time < to) {
                    count += unlock.delta;
                }
            }
        }
        return count;
    }

    /** Usage per package in the range, largest first. */
    static Map<String, Long> usageByApp(Collection<Device> devices, long from, long to) {
        Map<String, Long> byApp = new HashMap<>();
        for (Device device : devices) {
            for (Launch launch : device.launches.values()) {
                long part = overlap(launch.start(), launch.finishTime, from, to);
                if (part > 0) {
                    byApp.merge(launch.packageName, part, Long::sum);
                }
            }
        }
        return sortedDescending(byApp);
    }

    /** Launches per package in the range, most first. */
    static Map<String, Long> launchesByApp(Collection<Device> devices, long from, long to) {
        Map<String, Long> byApp = new HashMap<>();
        for (Device device : devices) {
            for (Launch launch : device.launches.values()) {
                if (launch.start() >= from && launch.start() < to) {
                    byApp.merge(launch.packageName, 1L, Long::sum);
                }
            }
        }
        return sortedDescending(byApp);
    }

    private static Map<String, Long> sortedDescending(Map<String, Long> byApp) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(byApp.entrySet());
        entries.sort(Map.Entry.<String, Long>comparingByValue(Collections.reverseOrder())
                .thenComparing(Map.Entry.comparingByKey()));
        Map<String, Long> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, Long> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }

    // endregion

    // region App entries

    private static App appInfo(Collection<Device> devices, String packageName) {
        for (Device device : devices) {
            App app = device.apps.get(packageName);
            if (app != null) {
                return app;
            }
        }
        return null;
    }

    static float percent(long part, long total) {
        return total == 0 ? 0f : Math.round(part * 1000.0 / total) / 10f;
    }

    /** A usage status from the average use per day. */
    static String usageStatus(long perDay) {
        return perDay >= 2 * HOUR ? "High" : perDay >= 30 * MINUTE ? "Moderate" : "Low";
    }

    static String statusColor(long perDay) {
        return perDay >= 2 * HOUR ? "#ff0000" : perDay >= 30 * MINUTE ? "#66aff2" : "#6da585";
    }

    /** top_apps of usage statistics: every app used in the period, percent of the total usage. */
    static JsonArray topUsage(Collection<Device> devices, Map<String, Long> byApp, int days) {
        long total = 0;
        for (long usage : byApp.values()) {
            total += usage;
        }
        JsonArray top = new JsonArray();
        for (Map.Entry<String, Long> entry : byApp.entrySet()) {
            App app = appInfo(devices, entry.getKey());
            long perDay = entry.getValue() / days;
            JsonObject item = new JsonObject();
            item.addProperty("name", app != null ? app.name : entry.getKey());
            item.addProperty("app_package", entry.getKey());
            item.addProperty("icon", app != null && app.icon != null ? app.icon : "");
            item.addProperty("usage", entry.getValue());
            item.addProperty("percent", percent(entry.getValue(), total));
            item.addProperty("app_status", app != null && app.blocked ? "blocked" : "allowed");
            item.addProperty("usage_status", usageStatus(perDay));
            item.addProperty("status_color", statusColor(perDay));
            top.add(item);
        }
        return top;
    }

    /** top_apps of launch statistics: every app launched in the period, percent of all launches. */
    static JsonArray topLaunches(Collection<Device> devices, Map<String, Long> byApp) {
        long total = 0;
        for (long count : byApp.values()) {
            total += count;
        }
        JsonArray top = new JsonArray();
        for (Map.Entry<String, Long> entry : byApp.entrySet()) {
            App app = appInfo(devices, entry.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("name", app != null ? app.name : entry.getKey());
            item.addProperty("app_package", entry.getKey());
            item.addProperty("icon", app != null && app.icon != null ? app.icon : "");
            item.addProperty("percent", percent(entry.getValue(), total));
            item.addProperty("times_launched", entry.getValue());
            top.add(item);
        }
        return top;
    }

    // endregion

    // region Chart answers

    /**
     * stats/{hourly|launches/hourly|unlocks/hourly}/{today|yesterday}/: 24 buckets of ms of use,
     * launches or unlocks.
     */
    static JsonObject hourly(String kind, Device device, boolean yesterday, double tz, long now) {
        List<Device> devices = List.of(device);
        long from = dayStart(now, tz) - (yesterday ? DAY : 0);
        JsonArray statistic = new JsonArray();
        for (int hour = 0; hour < 24; hour++) {
            long start = from + hour * HOUR;
            long end = start + HOUR;
            switch (kind) {
                case "usage": statistic.add(usage(devices, start, end, launch -> true)); break;
                case "launches": statistic.add(launches(devices, start, end)); break;
                default: statistic.add(unlocks(devices, start, end)); break;
            }
        }
        JsonObject answer = new JsonObject();
        addTopApps(answer, kind, devices, from, from + DAY, 1);
        answer.add("statistic", statistic);
        return answer;
    }

    /**
     * stats/{daily|launches/daily|unlocks/daily}/{week|month}/: one entry per day for the last 7
     * or 30 days, today last, each dated by its first ms.
     */
    static JsonObject daily(String kind, Device device, int days, double tz, long now) {
        List<Device> devices = List.of(device);
        long from = dayStart(now, tz) - (days - 1) * DAY;
        JsonArray statistic = new JsonArray();
        for (int day = 0; day < days; day++) {
            long start = from + day * DAY;
            long end = start + DAY;
            JsonObject item = new JsonObject();
            switch (kind) {
                case "usage": item.addProperty("total_time", usage(devices, start, end, launch -> true)); break;
                case "launches": item.addProperty("total_launches", launches(devices, start, end)); break;
                default: item.addProperty("count", unlocks(devices, start, end)); break;
            }
            item.addProperty("date", start);
            statistic.add(item);
        }
        JsonObject answer = new JsonObject();
        addTopApps(answer, kind, devices, from, from + days * DAY, days);
        answer.add("statistic", statistic);
        return answer;
    }

    private static void addTopApps(JsonObject answer, String kind, List<Device> devices, long from, long to, int days) {
        if (kind.equals("usage")) {
            answer.add("top_apps", topUsage(devices, usageByApp(devices, from, to), days));
        } else if (kind.equals("launches")) {
            answer.add("top_apps", topLaunches(devices, launchesByApp(devices, from, to)));
        }
    }

    /** Today's use, on the device, of the apps blocked on it: the `used` of limit mode. */
    static long limitUsed(Device device, double tz, long now) {
        long from = dayStart(now, tz);
        return usage(List.of(device), from, from + DAY, launch -> {
            App app = device.apps.get(launch.packageName);
            return app != null && app.blocked;
        });
    }

    /** Today's use of each blocked app on the device, for stats/used_limit_mode/. */
    static JsonArray limitTopApps(Device device, double tz, long now) {
        List<Device> devices = List.of(device);
        long from = dayStart(now, tz);
        Map<String, Long> byApp = usageByApp(devices, from, from + DAY);
        byApp.keySet().removeIf(name -> {
            App app = device.apps.get(name);
            return app == null || !app.blocked;
        });
        return topUsage(devices, byApp, 1);
    }

    // endregion

    // region Main statistics

    /**
     * stats/main/: the user's last 7 days (today included) in the tz the signed-in device last
     * sent, against the average over all users of the same 7 days. Units: usage[].you/others and
     * avg_social are minutes a day; social_media is today's use in ms; unlocks are unlocks a day;
     * favorite apps' avg_usage is ms a day and avg_opens launches a day.
     */
    static JsonObject main(Store store, Device device, long now) {
        User user = device.user;
        double tz = device.tz;
        int days = 7;
        long today = dayStart(now, tz);
        long from = today - (days - 1) * DAY;
        long to = today + DAY;
        Collection<User> everyone = store.users.values();
        int people = Math.max(1, everyone.size());

        JsonArray usage = new JsonArray();
        for (int day = 0; day < days; day++) {
            long start = from + day * DAY;
            long end = start + DAY;
            long others = 0;
            for (User other : everyone) {
                others += usage(other.devices, start, end, launch -> true);
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", start);
            item.addProperty("you", minutes(usage(user.devices, start, end, launch -> true)));
            item.addProperty("others", minutes(others / (float) people));
            usage.add(item);
        }

        long yourWeek = usage(user.devices, from, to, launch -> true);
        long othersWeek = 0;
        int othersUnlocks = 0;
        long othersToday = 0;
        for (User other : everyone) {
            othersWeek += usage(other.devices, from, to, launch -> true);
            othersUnlocks += unlocks(other.devices, from, to);
            othersToday += usage(other.devices, today, to, launch -> true);
        }
        float yourDaily = yourWeek / (float) days;
        float othersDaily = othersWeek / (float) days / people;

        JsonObject avgSocial = new JsonObject();
        avgSocial.addProperty("you", minutes(yourDaily));
        avgSocial.addProperty("others", minutes(othersDaily));

        JsonObject socialMedia = new JsonObject();
        socialMedia.addProperty("you", (int) Math.min(Integer.MAX_VALUE, usage(user.devices, today, to, launch -> true)));
        socialMedia.addProperty("others", (int) Math.min(Integer.MAX_VALUE, othersToday / people));

        boolean sentUnlocks = user.devices.stream().anyMatch(d -> !d.unlocks.isEmpty());
        JsonObject unlocks = new JsonObject();
        if (sentUnlocks) {
            unlocks.addProperty("you", round1(unlocks(user.devices, from, to) / (float) days));
        } else {
            unlocks.add("you", JsonNull.INSTANCE);
        }
        unlocks.addProperty("others", round1(othersUnlocks / (float) days / people));

        boolean sentLaunches = user.devices.stream().anyMatch(d -> !d.launches.isEmpty());
        JsonObject score = new JsonObject();
        if (sentLaunches) {
            // 100 points, less 10 for each hour of use a day.
            int points = (int) Math.max(0, Math.min(100, Math.round(100 - yourDaily / HOUR * 10)));
            score.addProperty("points", points);
            score.addProperty("description", points >= 80 ? "Great self-control"
                    : points >= 50 ? "Doing fine, room to improve" : "Your phone takes a lot of your day");
        } else {
            score.add("points", JsonNull.INSTANCE);
            score.addProperty("description", "Not enough statistics yet");
        }

        Map<String, Long> usageByApp = usageByApp(user.devices, from, to);
        Map<String, Long> launchesByApp = launchesByApp(user.devices, from, to);
        String consumingPackage = usageByApp.isEmpty() ? null : usageByApp.keySet().iterator().next();
        String accessedPackage = launchesByApp.isEmpty() ? null : launchesByApp.keySet().iterator().next();
        JsonObject favorite = new JsonObject();
        favorite.addProperty("same_apps", consumingPackage != null && consumingPackage.equals(accessedPackage));
        favorite.add("most_consuming", favoriteApp(user.devices, consumingPackage, usageByApp, launchesByApp, days));
        favorite.add("most_accessed", favoriteApp(user.devices, accessedPackage, usageByApp, launchesByApp, days));

        String tip;
        if (consumingPackage != null) {
            App app = appInfo(user.devices, consumingPackage);
            tip = "You spend about " + Math.round(usageByApp.get(consumingPackage) / (double) days / MINUTE)
                    + " min a day in " + (app != null ? app.name : consumingPackage) + ". Try a daily limit for it.";
        } else if (sentUnlocks && unlocks.get("you").getAsFloat() > unlocks.get("others").getAsFloat()) {
            tip = "You unlock your phone more often than others. Try keeping it out of reach.";
        } else {
            tip = "Block the apps that distract you most and check your progress here every day.";
        }

        JsonObject answer = new JsonObject();
        answer.addProperty("days_till_trial_end", daysTillTrialEnd(user, now));
        answer.addProperty("tip_of_the_day", tip);
        answer.add("unlocks", unlocks);
        answer.add("user_score", score);
        answer.add("favorite_app", favorite);
        answer.add("usage", usage);
        answer.add("avg_social", avgSocial);
        answer.add("social_media", socialMedia);
        return answer;
    }

    private static com.google.gson.JsonElement favoriteApp(Collection<Device> devices, String packageName,
            Map<String, Long> usageByApp, Map<String, Long> launchesByApp, int days) {
        if (packageName == null) {
            return JsonNull.INSTANCE;
        }
        App app = appInfo(devices, packageName);
        long perDay = usageByApp.getOrDefault(packageName, 0L) / days;
        JsonObject item = new JsonObject();
        item.addProperty("app_name", app != null ? app.name : packageName);
        item.addProperty("app_icon", app != null && app.icon != null ? app.icon : "");
        item.addProperty("avg_usage", (float) perDay);
        item.addProperty("avg_opens", round1(launchesByApp.getOrDefault(packageName, 0L) / (float) days));
        item.addProperty("app_status", app != null && app.blocked ? "blocked" : "allowed");
        item.addProperty("usage_status", usageStatus(perDay));
        item.addProperty("status_color", statusColor(perDay));
        return item;
    }

    static int daysTillTrialEnd(User user, long now) {
        long left = user.registeredAt + Store.TRIAL_MS - now;
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    private static float minutes(float ms) {
        return round1(ms / MINUTE);
    }

    private static float round1(float value) {
        return Math.round(value * 10) / 10f;
    }

    // endregion
}
