package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in server remembers, in memory only. Callers hold the store's monitor
 * (synchronized on the store) while they read or change it.
 */
final class Store {

    /** Length of the trial that starts when a user is registered. */
    static final long TRIAL_MS = 7L * 24 * 60 * 60 * 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    /** Devices by the app's device_id; a device belongs to one user. */
    final Map<String, Device> devices = new HashMap<>();
    /** Every token issued (access_personal_account, convert_anonymous) to the device it signs in. */
    final Map<String, Device> tokens = new HashMap<>();
    /** FCM registrations by registration_id. */
    final Map<String, FcmRegistration> fcm = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    /** Mails the server would have sent (forgot_pin). */
    final List<String> outbox = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int userCount;
    private int feedbackCount;

    /** Signs a device in, creating the device and an anonymous user the first time it is seen. */
    Device access(String deviceId, String deviceName, long now) {
        Device device = devices.get(deviceId);
        if (device == null) {
            userCount++;
            User user = new User("u" + userCount, "user" + userCount, now);
            users.put(user.id, user);
            device = new Device(deviceId, user);
            user.devices.add(device);
            devices.put(deviceId, device);
            device.token = newToken(device);
        }
        device.name = deviceName;
        return device;
    }

    String newToken(Device device) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), device);
        return token.toString();
    }

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    Feedback addFeedback(User user, String name, String fromEmail, String text, long now) {
        Feedback item = new Feedback(++feedbackCount, user.id, name, fromEmail, text, now);
        feedback.add(item);
        return item;
    }

    /** Forgets the user and all that hangs off it: devices, tokens, FCM registrations, feedback. */
    void delete(User user) {
        users.remove(user.id);
        for (Device device : user.devices) {
            devices.remove(device.id);
        }
        tokens.values().removeIf(device -> device.user == user);
        fcm.values().removeIf(registration -> registration.userId.equals(user.id));
        feedback.removeIf(item -> item.userId.equals(user.id));
    }

    static final class User {
        final String id;
        final String username;
        final long registeredAt;
        String email;
        boolean emailVerified;
        String role = "anonymous";
        String sex;
        String country;
        String language = "en";
        Integer age;
        String group;
        String pin;
        /** One of scheduler, limit, timer, disable, none; null until the app first sets a mode. */
        String blockingType;
        long blockingDate;
        String blockingDeviceId;
        /** scheduler: day name to sorted hours. */
        final Map<String, List<Integer>> schedule = new LinkedHashMap<>();
        /** limit: the daily limit in ms. */
        long limit;
        /** timer: when the timer runs out (epoch ms). */
        long timerEnd;
        final List<Device> devices = new ArrayList<>();

        User(String id, String username, long registeredAt) {
            this.id = id;
            this.username = username;
            this.registeredAt = registeredAt;
            this.blockingDate = registeredAt;
        }

        boolean hasPersonalInfo() {
            return email != null || sex != null || age != null || country != null;
        }
    }

    static final class Device {
        final String id;
        final User user;
        String name;
        String token;
        String manufacturer;
        String model;
        String carrier;
        Integer screenHeight;
        Integer screenWidth;
        /** The last tz (hours) the device sent with statistics or unlocks. */
        double tz;
        Long statisticsUpTo;
        final Map<String, App> apps = new LinkedHashMap<>();
        /** Launches by package and finish time, so a resent launch replaces itself. */
        final Map<String, Launch> launches = new LinkedHashMap<>();
        final List<Unlock> unlocks = new ArrayList<>();

        Device(String id, User user) {
            this.id = id;
            this.user = user;
        }
    }

    static final class App {
        final String packageName;
        String name;
        String icon;
        boolean blocked;
        long blockUpdatedAt;

        App(String packageName, String name) {
            this.packageName = packageName;
            this.name = name;
        }
    }

    static final class Launch {
        final String packageName;
        final long finishTime;
        final long usageTime;
        final boolean limitMode;
        final double tz;

        Launch(String packageName, long finishTime, long usageTime, boolean limitMode, double tz) {
            this.packageName = packageName;
            this.finishTime = finishTime;
            this.usageTime = usageTime;
            this.limitMode = limitMode;
            this.tz = tz;
        }

        long start() {
            return finishTime - usageTime;
        }
    }

    static final class Unlock {
        final long time;
        final double tz;
        final int delta;

        Unlock(long time, double tz, int delta) {
            this.time = time;
            this.tz = tz;
            this.delta = delta;
        }
    }

    static final class FcmRegistration {
        final String platform;
        final String deviceId;
        final String registrationId;
        final String name;
        final String userId;

        FcmRegistration(String platform, String deviceId, String registrationId, String name, String userId) {
            this.platform = platform;
            this.deviceId = deviceId;
            this.registrationId = registrationId;
            this.name = name;
            this.userId = userId;
        }
    }

    static final class Feedback {
        final int number;
        final String userId;
        final String name;
        final String fromEmail;
        final String text;
        final long time;

        Feedback(int number, String userId, String name, String fromEmail, String text, long time) {
            this.number = number;
            this.userId = userId;
            this.name = name;
            this.fromEmail = fromEmail;
            this.text = text;
            this.time = time;
        }
    }
}
