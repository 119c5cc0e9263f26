/*
 * Stand-in for the fleet-tracking server, written for this project's tests and start command.
 * It is not the real server: it holds the data of /fleet.json and makes GPS packets from it.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/** The fleet: lists from the data file and the packets of every vehicle, in time order. */
final class Fleet {

    static final ZoneId WARSAW = ZoneId.of("Europe/Warsaw");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final int HEARTBEAT = 0, START = 1, MOVE = 2, STOP = 3;

    /** One GPS packet as the server keeps it. */
    static final class Pkt {
        long id;
        long vehicleId;
        Long driverId;
        Long poiId;
        Instant time;
        Instant created;
        String event;
        int mode;
        int fix = 1;
        int angle;
        int speed;
        int ignition;
        int move;
        double lat;
        double lon;
        String desc;
        double mileage;
        double distance;
        double voltage;
        String expands;
        /** Fuel of the packet's day so far: start level, level now, refuelled, l/100 km; or null. */
        double[] fuel;

        Pkt copy() {
            Pkt p = new Pkt();
            p.vehicleId = vehicleId; p.driverId = driverId; p.poiId = poiId; p.event = event;
            p.mode = mode; p.fix = fix; p.angle = angle; p.speed = speed; p.ignition = ignition;
            p.move = move; p.lat = lat; p.lon = lon; p.desc = desc; p.mileage = mileage;
            p.voltage = voltage; p.expands = expands; p.fuel = fuel;
            return p;
        }
    }

    /** A drive along the places named in "via". */
    private static final class Trip {
        Instant start;
        Instant end;
        Long driver;
        double[] lat;
        double[] lon;
        String[] desc;
        double[] km;
    }

    private static final class Ev {
        final Instant t;
        final int kind;
        final Trip trip;
        final double km;

        Ev(Instant t, int kind, Trip trip, double km) {
            this.t = t; this.kind = kind; this.trip = trip; this.km = km;
        }
    }

    final JsonNode data;
    final Map<Long, JsonNode> vehicles = new LinkedHashMap<>();
    final Map<Long, JsonNode> drivers = new LinkedHashMap<>();
    final Map<Long, JsonNode> pois = new LinkedHashMap<>();
    /** Packets per vehicle, sorted by time. */
    final Map<Long, List<Pkt>> packets = new LinkedHashMap<>();
    private final Map<Long, Long> lastIds = new HashMap<>();

    Fleet(JsonNode data, Instant start) {
        this.data = data;
        for (JsonNode d : data.path("drivers")) drivers.put(d.get("driver_id").asLong(), d);
        for (JsonNode p : data.path("pois")) pois.put(p.get("poi_id").asLong(), p);
        for (JsonNode v : data.path("vehicles")) {
            long id = v.get("vehicle_id").asLong();
            vehicles.put(id, v);
            packets.put(id, generate(id, v, start));
        }
    }

    static String format(Instant t) {
        return DATE_TIME.format(t.atZone(WARSAW));
    }

    static LocalDate day(Instant t) {
        return t.atZone(WARSAW).toLocalDate();
    }

    static Instant startOfDay(LocalDate d) {
        return d.atStartOfDay(WARSAW).toInstant();
    }

    /** Packets of a vehicle the server had received by {@code now}, in time order. */
    List<Pkt> visible(long vehicleId, Instant now) {
        List<Pkt> out = new ArrayList<>();
        for (Pkt p : packets.get(vehicleId)) {
            if (!p.created.isAfter(now)) out.add(p);
        }
        return out;
    }

    /** Adds a copy of the vehicle's newest packet, dated now, and returns its packet id. */
    long addPacket(long vehicleId, Instant now) {
        List<Pkt> all = packets.get(vehicleId);
        if (all == null) throw new IllegalArgumentException("No vehicle " + vehicleId);
        List<Pkt> seen = visible(vehicleId, now);
        Pkt last = seen.isEmpty() ? all.get(0) : seen.get(seen.size() - 1);
        Pkt p = last.copy();
        long id = lastIds.merge(vehicleId, 1L, Long::sum);
        p.id = id;
        p.time = now;
        p.created = now;
        p.distance = 0;
        int i = 0;
        while (i < all.size() && !all.get(i).time.isAfter(now)) i++;
        all.add(i, p);
        return id;
    }

    private List<Pkt> generate(long vid, JsonNode v, Instant start) {
        LocalDate today = day(start);
        int interval = v.path("packet_interval_s").asInt(data.path("packet_interval_s").asInt(120));
        List<Trip> trips = new ArrayList<>();
        for (JsonNode d : v.path("days")) {
            int j = 0;
            for (JsonNode t : v.path("trips")) {
                int jitter = Math.floorMod(vid * 7 + d.asInt() * 13 + j++ * 5, 17) - 8;
                Instant at = today.plusDays(d.asInt()).atTime(LocalTime.parse(t.get("at").asText()))
                        .plusMinutes(jitter).atZone(WARSAW).toInstant();
                trips.add(trip(t, at));
            }
        }
        for (JsonNode t : v.path("today")) {
            trips.add(trip(t, start.minusSeconds(60 * t.get("ago").asLong()).truncatedTo(ChronoUnit.SECONDS)));
        }
        trips.sort((a, b) -> a.start.compareTo(b.start));

        List<Ev> evs = new ArrayList<>();
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Trip t : trips) {
            days.add(day(t.start));
            long dur = Duration.between(t.start, t.end).getSeconds();
            double total = t.km[t.km.length - 1];
            for (long s = 0; s < dur; s += interval) {
                evs.add(new Ev(t.start.plusSeconds(s), s == 0 ? START : MOVE, t, total * s / dur));
            }
            evs.add(new Ev(t.end, STOP, t, total));
        }
        for (LocalDate d : days) {
            for (int h = 0; h < 24; h++) {
                Instant t = d.atTime(h, 0).plusSeconds(vid % 50).atZone(WARSAW).toInstant();
                boolean free = true;
                for (Trip tr : trips) {
                    if (!t.isBefore(tr.start.minusSeconds(600)) && !t.isAfter(tr.end.plusSeconds(600))) free = false;
                }
                if (free) evs.add(new Ev(t, HEARTBEAT, null, 0));
            }
        }
        evs.sort((a, b) -> a.t.compareTo(b.t));
        return walk(vid, v, evs, trips.isEmpty() ? null : trips.get(0));
    }

    private Trip trip(JsonNode t, Instant start) {
        JsonNode via = t.get("via");
        Trip trip = new Trip();
        int n = via.size();
        trip.lat = new double[n];
        trip.lon = new double[n];
        trip.desc = new String[n];
        trip.km = new double[n];
        for (int i = 0; i < n; i++) {
            JsonNode place = data.path("places").get(via.get(i).asText());
            if (place == null) throw new IllegalStateException("Unknown place " + via.get(i));
            trip.lat[i] = place.get(0).asDouble();
            trip.lon[i] = place.get(1).asDouble();
            trip.desc[i] = place.get(2).isNull() ? null : place.get(2).asText();
            if (i > 0) trip.km[i] = trip.km[i - 1] + km(trip.lat[i - 1], trip.lon[i - 1], trip.lat[i], trip.lon[i]);
        }
        trip.start = start;
        trip.end = start.plusSeconds(Math.round(trip.km[n - 1] / t.get("kmh").asDouble() * 3600));
        trip.driver = t.has("driver") ? t.get("driver").asLong() : null;
        return trip;
    }

    private List<Pkt> walk(long vid, JsonNode v, List<Ev> evs, Trip first) {
        List<Pkt> out = new ArrayList<>();
        Random rnd = new Random(vid);
        double lat = first == null ? 0 : first.lat[0];
        double lon = first == null ? 0 : first.lon[0];
        String desc = first == null ? null : first.desc[0];
        int angle = 0;
        double odo = v.path("odometer").asDouble();
        double lastKm = 0;
        JsonNode fuelConf = v.get("fuel");
        double tank = fuelConf == null ? 0 : fuelConf.get("tank").asDouble();
        double level = tank * 0.7;
        Map<LocalDate, double[]> fuelDays = new HashMap<>();
        boolean tacho = v.path("tacho").asBoolean();
        Map<LocalDate, long[]> tachoDays = new HashMap<>();
        Instant tripStart = null;
        long seq = 0;
        for (Ev e : evs) {
            Pkt p = new Pkt();
            p.id = vid * 100000 + (++seq);
            p.vehicleId = vid;
            p.time = e.t;
            p.created = e.t.plusSeconds(2 + rnd.nextInt(8));
            p.mode = v.path("mode").asInt(2);
            LocalDate day = day(e.t);
            double dist = 0;
            if (e.kind == HEARTBEAT) {
                p.event = "Postój";
            } else {
                Trip t = e.trip;
                int i = 0;
                while (i < t.km.length - 2 && e.km > t.km[i + 1]) i++;
                double seg = t.km[i + 1] - t.km[i];
                double f = seg <= 0 ? 0 : (e.km - t.km[i]) / seg;
                lat = t.lat[i] + (t.lat[i + 1] - t.lat[i]) * f;
                lon = t.lon[i] + (t.lon[i + 1] - t.lon[i]) * f;
                desc = f < 0.5 ? t.desc[i] : t.desc[i + 1];
                angle = bearing(t.lat[i], t.lon[i], t.lat[i + 1], t.lon[i + 1]);
                if (e.kind == START) {
                    lastKm = 0;
                    tripStart = e.t;
                }
                dist = e.km - lastKm;
                lastKm = e.km;
                p.driverId = t.driver;
                p.ignition = e.kind == STOP ? 0 : 1;
                p.move = e.kind == MOVE ? 1 : 0;
                if (e.kind == MOVE) {
                    double kmh = t.km[t.km.length - 1] / (Duration.between(t.start, t.end).getSeconds() / 3600.0);
                    p.speed = (int) Math.round(kmh * (0.85 + 0.3 * rnd.nextDouble()));
                    if (seq % 29 == 7) p.fix = 0;
                }
                p.event = e.kind == START ? "Włączenie zapłonu" : e.kind == STOP ? "Wyłączenie zapłonu" : null;
            }
            odo += dist;
            p.lat = round(lat, 6);
            p.lon = round(lon, 6);
            p.desc = desc;
            p.angle = angle;
            p.mileage = round(odo, 2);
            p.distance = round(dist, 3);
            p.poiId = poiAt(lat, lon);
            JsonNode volt = v.path("volt");
            p.voltage = p.ignition == 1 ? round(volt.path(0).asDouble(14) + rnd.nextInt(4) / 10.0, 1)
                    : volt.path(1).asDouble(12.5);

            StringBuilder x = new StringBuilder();
            if (tacho) {
                long[] td = tachoDays.computeIfAbsent(day, k -> new long[]{0, -1});
                long drive = td[0];
                if (e.kind == START && td[1] < 0) td[1] = e.t.getEpochSecond();
                if (e.kind == MOVE || e.kind == STOP) drive += e.t.getEpochSecond() - tripStart.getEpochSecond();
                if (e.kind == STOP) td[0] = drive;
                long rest = td[1] < 0 ? 0 : e.t.getEpochSecond() - td[1] - drive;
                int activity = e.kind == START ? 2 : e.kind == MOVE ? 3 : 0;
                x.append("160:1;161:").append((long) odo).append(';');
                JsonNode dr = p.driverId == null ? null : drivers.get(p.driverId);
                if (dr != null) {
                    x.append("162:").append(dr.path("name").asText()).append(";163:")
                            .append(dr.path("surname").asText()).append(";164:")
                            .append(dr.path("identifier").asText()).append(';');
                }
                x.append("165:[").append(activity).append(',').append(hm(drive)).append(',').append(hm(rest)).append("];");
                if (v.has("co_driver") && e.kind != HEARTBEAT) {
                    x.append("166:[1,0h00,").append(hm(drive)).append("];");
                }
            }
            if (fuelConf != null) {
                final double startLevel = level;
                double[] fd = fuelDays.computeIfAbsent(day,
                        k -> new double[]{startLevel, 0, fuelConf.get("l100").asDouble() * (0.92 + 0.16 * rnd.nextDouble())});
                level -= dist * fd[2] / 100;
                if (e.kind == STOP && (isFuelStation(p.poiId) || level < 0.3 * tank)) {
                    fd[1] += tank - level;
                    level = tank;
                }
                p.fuel = new double[]{fd[0], level, fd[1], fd[2]};
                x.append("200:").append(fuelJson(p.fuel)).append(';');
            }
            p.expands = x.length() == 0 ? null : x.toString();
            out.add(p);
        }
        lastIds.put(vid, vid * 100000 + seq);
        return out;
    }

    /** FuelInfo JSON (start_fuel, stop_fuel, fuel_amount, fuel_combustion_distance). */
    static String fuelJson(double[] f) {
        return String.format(Locale.ROOT,
                "{\"start_fuel\":%d,\"stop_fuel\":%d,\"fuel_amount\":%d,\"fuel_combustion_distance\":%.2f}",
                Math.round(f[0]), Math.round(f[1]), Math.round(f[2]), f[3]);
    }

    private boolean isFuelStation(Long poiId) {
        return poiId != null && pois.get(poiId).path("fuel").asBoolean();
    }

    /** The first POI whose ellipse (radius_x east-west, radius_y north-south, metres) holds the point. */
    Long poiAt(double lat, double lon) {
        for (JsonNode p : pois.values()) {
            double dx = (lon - p.get("longitude").asDouble()) * 111320 * Math.cos(Math.toRadians(lat));
            double dy = (lat - p.get("latitude").asDouble()) * 110540;
            double rx = p.get("radius_x").asDouble(), ry = p.get("radius_y").asDouble();
            if ((dx * dx) / (rx * rx) + (dy * dy) / (ry * ry) <= 1) return p.get("poi_id").asLong();
        }
        return null;
    }

    private static String hm(long seconds) {
        return String.format(Locale.ROOT, "%dh%02d", seconds / 3600, seconds % 3600 / 60);
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int bearing(double lat1, double lon1, double lat2, double lon2) {
        double y = Math.sin(Math.toRadians(lon2 - lon1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lon2 - lon1));
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360) % 360;
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }
}
