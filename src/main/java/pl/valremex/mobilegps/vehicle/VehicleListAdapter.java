/*
 * Paged RecyclerView adapter that turns each PacketPojo into a vehicle row with a label, vehicle
 * icon, POI, course, mode, low-battery and tachograph icons. The label source is read once from
 * default shared preferences in the constructor. Row taps go to the click interface passed in,
 * which must also be an AppCompatActivity. DiffUtil treats packets with equal ids as the same row
 * and redraws a row when equals reports a difference.
 */
package pl.valremex.mobilegps.vehicle;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.OnItemClickInterface;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.room.entity.DriverEntity;
import pl.valremex.mobilegps.room.entity.POIEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.StringUtils;

public class VehicleListAdapter extends PagingDataAdapter<PacketPojo, VehicleListAdapter.VehicleViewHolder> {

    private static final String TAG = VehicleListAdapter.class.getSimpleName();

    private final String mVehicleDescPref;
    private final OnItemClickInterface<PacketPojo> itemClickInterface;

    public VehicleListAdapter(OnItemClickInterface<PacketPojo> itemOnClickInterface) {
        super(DIFF_CALLBACK);
        this.itemClickInterface = itemOnClickInterface;
        // The cast requires the listener to be an AppCompatActivity, otherwise construction throws
        // ClassCastException. A missing preference falls back to registration.
        mVehicleDescPref = PreferenceManager.getDefaultSharedPreferences((AppCompatActivity) itemOnClickInterface)
                .getString(Constants.PREF_VEHICLE_DESCRIPTION_KEY, "registration");
    }

    @NonNull
    @Override
    public VehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VehicleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleViewHolder holder, int position) {
        PacketPojo packetPojo = getItem(position);
        holder.bindTo(packetPojo);
    }

    private static final DiffUtil.ItemCallback<PacketPojo> DIFF_CALLBACK = new DiffUtil.ItemCallback<PacketPojo>() {

        @Override
        public boolean areItemsTheSame(@NonNull PacketPojo oldItem, @NonNull PacketPojo newItem) {
            // Equal ids mark the same row, so a newer packet for that id rebinds the row in place
            // instead of being inserted as a new one.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull PacketPojo oldItem, @NonNull PacketPojo newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Non-static inner class, so holders can reach the adapter's itemClickInterface and
     * mVehicleDescPref.
     */
    public class VehicleViewHolder extends RecyclerView.ViewHolder {
        private PacketPojo mItem;
        private final TextView mVehicleText;

        private final ImageView mVehicleIcon;
        private final ImageView mPoiIcon;
        private final ImageView mCourseIcon;
        private final ImageView mModeIcon;
        private final ImageView mBatteryIcon;
        private final ImageView mTachographIcon;

        public VehicleViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_vehicle, parent, false));
            this.mVehicleText = itemView.findViewById(R.id.text_car);
            this.mVehicleIcon = itemView.findViewById(R.id.icon_car);
            this.mPoiIcon = itemView.findViewById(R.id.icon_poi);
            this.mCourseIcon = itemView.findViewById(R.id.icon_course);
            this.mModeIcon = itemView.findViewById(R.id.icon_mode);
            this.mBatteryIcon = itemView.findViewById(R.id.icon_battery);
            this.mTachographIcon = itemView.findViewById(R.id.icon_tacho);
            // The listener reads mItem at click time, so it reports the packet bound last, or null
            // for an unloaded row.
            itemView.setOnClickListener(view -> itemClickInterface.onItemClick(mItem));
        }

        public final void bindTo(PacketPojo packetPojo) {
            // Stored before the null check so a null item replaces the previous row's packet as
            // the click target.
            this.mItem = packetPojo;
            if (packetPojo == null) return;

            VehicleEntity vehicle = packetPojo.getVehicleEntity();
            DriverEntity driver = packetPojo.getDriverEntity();
            POIEntity poi = packetPojo.getPoiEntity();

            // The vehicle stored as current in CredentialsManager is highlighted. Every other row
            // is set to black, which also clears a highlight left on a reused holder.
            if (vehicle.getVehicleId() == CredentialsManager.getCurrentVehicleId(itemView.getContext())) {
                itemView.setBackgroundColor(Constants.LIST_ONCLICK_COLOR);
            } else {
                itemView.setBackgroundColor(Color.BLACK);
            }
            this.mVehicleIcon.setBackgroundResource(ResourceUtils.generateVehicleResourceId(itemView.getContext(), ResourceUtils.getColorDescription(vehicle.getBodyColor()), vehicle.getType()));

            String desc;
            // Any preference value other than registration or identifier shows the driver's
            // display name. If there is no driver, the label is empty.
            if (mVehicleDescPref.equals("registration")) {
                desc = vehicle.getRegistration();
            } else if (mVehicleDescPref.equals("identifier")) {
                desc = vehicle.getIdentifier();
            } else if (driver != null) {
                desc = driver.getDisplayName();
            } else {
                desc = "";
            }
            this.mVehicleText.setText(desc);

            // Visibility is set on both branches because holders are recycled and may still show
            // an icon from an earlier packet.
            if (poi != null) {
                this.mPoiIcon.setBackgroundResource(ResourceUtils.getResourceId(itemView.getContext(), "poi_" + poi.getPoiCategory()));
                this.mPoiIcon.setVisibility(View.VISIBLE);
            } else {
                this.mPoiIcon.setVisibility(View.GONE);
            }

            this.mCourseIcon.setBackgroundResource(ResourceUtils.generateVehicleCourseResourceId(itemView.getContext(), packetPojo.isIgnition(), packetPojo.getSpeed(), packetPojo.getAngle()));
            this.mModeIcon.setBackgroundResource(ResourceUtils.generateVehicleGPSorGPRSResourceId(itemView.getContext(), packetPojo.getMode(), packetPojo.isRoaming(), packetPojo.getCreatedDateTime()));
            // The battery icon appears only when the voltage is strictly below
            // Constants.POWER_VOLTAGE_THRESHOLD; a voltage equal to the threshold hides it.
            this.mBatteryIcon.setVisibility(packetPojo.getPowerVoltage() < Constants.POWER_VOLTAGE_THRESHOLD ? View.VISIBLE : View.GONE);

            // If have tachograph
            String expands = packetPojo.getExpands();
            // The map is parsed only when the raw text contains 160. The icon then depends on the
            // entry stored under key 165.
            if (expands != null && expands.contains("160")) {
                Map<Integer, String> expandsMap = StringUtils.deserializeExpands(expands);
                String tachographString = expandsMap.get(165);
                if (tachographString != null && tachographString.length() > 2) {
                    this.mTachographIcon.setVisibility(View.VISIBLE);
                    // Reads the second character as a digit; for example, "x3y" gives 3. The
                    // length check above guarantees that index exists, and a non-digit character
                    // there makes parseInt throw NumberFormatException.
                    int val = Integer.parseInt(tachographString.substring(1, 2));
                    this.mTachographIcon.setBackgroundResource(ResourceUtils.generateTachographResourceId(itemView.getContext(), val, true));
                } else {
                    this.mTachographIcon.setVisibility(View.GONE);
                }
            } else {
                this.mTachographIcon.setVisibility(View.GONE);
            }
        }
    }
}
