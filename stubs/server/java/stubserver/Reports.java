/*
 * Stand-in for the fleet-tracking server, written for this project's tests and start command.
 * It is not the real server: it computes the mileage and summary rows from the stand-in's packets.
 */
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Fleet.Pkt;

/** Rows of systemMileageData and systemReportSummaryData, computed from a vehicle's packets. */
final class Reports {

    private Reports() {
    }

    /** Trips: from an ignition-on packet up to the next ignition-off packet (or the last packet). */
    static List<List<Pkt>> trips(List<Pkt> packets) {
        List<List<Pkt>> out = new ArrayList<>();
        List<Pkt> cur = null;
        for (Pkt p : packets) {
            if (cur == null) {
                if (p.ignition == 1) {
                    cur = new ArrayList<>();
                    cur.add(p);
                }
            } else {
                cur.add(p);
                if (p.ignition == 0) {
                    out.add(cur);
                    cur = null;
                }
            }
        }
        if (cur != null) out.add(cur);
        return out;
    }

    private static boolean inRange(Instant t, Instant from, Instant to) {
        return !t.isBefore(from) && !t.isAfter(to);
    }

    /** One row per trip that starts in the range; data_date is the day the trip starts. */
    static List<ObjectNode> mileage(ObjectMapper json, long vehicleId, List<Pkt> packets, Instant from, Instant to) {
        List<ObjectNode> rows = new ArrayList<>();
        Map<LocalDate, Integer> numbers = new TreeMap<>();
        Pkt prevStop = null;
        for (List<Pkt> trip : trips(packets)) {
            Pkt a = trip.get(0), b = trip.get(trip.size() - 1);
            LocalDate day = Fleet.day(a.time);
            int number = numbers.merge(day, 1, Integer::sum);
            if (inRange(a.time, from, to)) {
                Instant dayStart = Fleet.startOfDay(day);
                Instant parkFrom = prevStop == null || prevStop.time.isBefore(dayStart) ? dayStart : prevStop.time;
                long drive = Duration.between(a.time, b.time).getSeconds();
                double distance = b.mileage - a.mileage;
                ObjectNode o = json.createObjectNode();
                o.put("vehicle_id", vehicleId);
                o.put("data_date", day.toString());
                o.put("number", number);
                o.put("start_packet_id", a.id);
                o.put("start_datetime", Fleet.format(a.time));
                o.put("stop_packet_id", b.id);
                o.put("stop_datetime", Fleet.format(b.time));
                o.put("fix", b.fix);
                o.put("longitude", b.lon);
                o.put("latitude", b.lat);
                o.put("position_descriptions", b.desc);
                o.put("poi_id", b.poiId);
                o.put("parking_time", hms(Duration.between(parkFrom, a.time).getSeconds()));
                o.put("drive_time", hms(drive));
                o.put("length", km(Fleet.km(a.lat, a.lon, b.lat, b.lon)));
                o.put("distance", km(distance));
                o.put("mileage", km(b.mileage));
                o.put("average_speed", String.valueOf(drive > 0 ? Math.round(distance * 3600 / drive) : 0));
                o.putNull("expands");
                o.put("deleted", 0);
                rows.add(o);
            }
            prevStop = b;
        }
        return rows;
    }

    /** One row per day of the range that has packets. */
    static List<ObjectNode> summary(ObjectMapper json, long vehicleId, List<Pkt> packets, Instant from, Instant to) {
        Map<LocalDate, List<Pkt>> days = new TreeMap<>();
        for (Pkt p : packets) {
            if (inRange(p.time, from, to)) days.computeIfAbsent(Fleet.day(p.time), k -> new ArrayList<>()).add(p);
        }
        List<List<Pkt>> allTrips = trips(packets);
        List<ObjectNode> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Pkt>> day : days.entrySet()) {
            List<Pkt> dayPackets = day.getValue();
            Pkt last = dayPackets.get(dayPackets.size() - 1);
            List<List<Pkt>> trips = new ArrayList<>();
            for (List<Pkt> t : allTrips) {
                if (Fleet.day(t.get(0).time).equals(day.getKey()) && inRange(t.get(0).time, from, to)) trips.add(t);
            }
            Pkt start = trips.isEmpty() ? dayPackets.get(0) : trips.get(0).get(0);
            Pkt stop = trips.isEmpty() ? last : trips.get(trips.size() - 1).get(trips.get(trips.size() - 1).size() - 1);
            long drive = 0, poiTime = 0;
            int speedMax = 0, poiNumber = 0;
            double distance = 0;
            for (int i = 0; i < trips.size(); i++) {
                List<Pkt> t = trips.get(i);
                Pkt a = t.get(0), b = t.get(t.size() - 1);
                drive += Duration.between(a.time, b.time).getSeconds();
                distance += b.mileage - a.mileage;
                for (Pkt p : t) speedMax = Math.max(speedMax, p.speed);
                if (b.ignition == 0 && b.poiId != null) {
                    poiNumber++;
                    Instant left = i + 1 < trips.size() ? trips.get(i + 1).get(0).time : last.time;
                    if (left.isAfter(b.time)) poiTime += Duration.between(b.time, left).getSeconds();
                }
            }
            ObjectNode o = json.createObjectNode();
            o.put("vehicle_id", vehicleId);
            o.put("data_date", day.getKey().toString());
            end(o, "start", start);
            end(o, "stop", stop);
            o.put("drive_number", String.valueOf(trips.size()));
            o.put("drive_time", hms(drive));
            o.put("distance", km(distance));
            o.put("speed_avg", String.valueOf(drive > 0 ? Math.round(distance * 3600 / drive) : 0));
            o.put("speed_max", String.valueOf(speedMax));
            o.put("poi_number", String.valueOf(poiNumber));
            o.put("poi_time", hms(poiTime));
            o.put("expands", last.fuel == null ? null : "200:" + Fleet.fuelJson(last.fuel) + ";");
            o.put("deleted", 0);
            rows.add(o);
        }
        return rows;
    }

    private static void end(ObjectNode o, String prefix, Pkt p) {
        o.put(prefix + "_packet_id", p.id);
        o.put(prefix + "_datetime", Fleet.format(p.time));
        o.put(prefix + "_fix", p.fix);
        o.put(prefix + "_longitude", p.lon);
        o.put(prefix + "_latitude", p.lat);
        o.put(prefix + "_position_descriptions", p.desc);
        o.put(prefix + "_poi_id", p.poiId);
        o.put(prefix + "_mileage", p.mileage);
    }

    static String hms(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private static String km(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
