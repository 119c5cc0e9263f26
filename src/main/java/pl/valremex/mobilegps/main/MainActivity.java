/*
 * Hosts the main screen: a drawer and toolbar wired to a navigation graph, plus an options menu
 * whose refresh and map/text switch buttons follow the network state and the current destination.
 * A MainViewModel, created in registerObservers, holds the shared state. Observers copy
 * connectivity and the selected vehicle into fields that the menu and the vehicle dialog read, and
 * invalidateOptionsMenu rebuilds the menu after each change. The vehicle list screen returns a
 * group ID and a vehicle ID, which are pushed into the view model. Each date range action computes
 * a start and end DateTime in Constants.TIME_ZONE, saves them through CredentialsManager and
 * passes them to the view model.
 */
package pl.valremex.mobilegps.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.work.WorkInfo;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Objects;

import org.joda.time.DateTime;

import pl.valremex.mobilegps.Constants;
import pl.valremex.mobilegps.R;
import pl.valremex.mobilegps.databinding.MainActivityBinding;
import pl.valremex.mobilegps.rest.model.ApiActor;
import pl.valremex.mobilegps.room.entity.DriverEntity;
import pl.valremex.mobilegps.room.entity.VehicleEntity;
import pl.valremex.mobilegps.room.pojo.PacketPojo;
import pl.valremex.mobilegps.route.RouteMapFragment;
import pl.valremex.mobilegps.utils.CredentialsManager;
import pl.valremex.mobilegps.utils.DateHelper;
import pl.valremex.mobilegps.utils.DebugLog;
import pl.valremex.mobilegps.utils.NumberUtils;
import pl.valremex.mobilegps.utils.ResourceUtils;
import pl.valremex.mobilegps.utils.TextUtils;
import pl.valremex.mobilegps.utils.Utils;
import pl.valremex.mobilegps.vehicle.VehicleListActivity;

public class MainActivity extends AppCompatActivity {
  private static final String TAG = "MainActivity";

  private MainActivityBinding mBinding;
  /**
   * Assigned in registerObservers at the end of onCreate; menu actions, the result callback and
   * the date setters all depend on it being set.
   */
  private MainViewModel mViewModel;

  /**
   * Registers a callback to be invoked when another activity returns a result
   */
  private final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      result -> {
        // The launcher is registered as a field initializer so it exists before the activity
        // starts, as the result API requires. Only an OK result that carries data is applied.
        if (result.getResultCode() == Activity.RESULT_OK) {
          final Intent data = result.getData();
          if (Objects.nonNull(data)) {
            // Missing extras default to -1, and any ID of zero or less is ignored, so the vehicle
            // list may return just a group, just a vehicle, both or neither. The group is applied
            // before the vehicle.
            long vehicleID = data.getLongExtra(VehicleListActivity.VEHICLE_ID, -1);
            final long groupID = data.getLongExtra(VehicleListActivity.GROUP_ID, -1);
            if (groupID > 0) {
              mViewModel.setCurrentGroupID(groupID);
            }
            if (vehicleID > 0) {
              mViewModel.setCurrentVehicle(vehicleID, true);
            }
          }
        }
      }


  );

  /**
   * The latest selection pushed by the view model observer; it is null until the first value
   * arrives, and showVehicleDialog reads it.
   */
  private PacketPojo mCurrentVehicle;

  private AppBarConfiguration mAppBarConfiguration;
  /**
   * The icon and visibility of the map/text switch, recomputed on each destination change and
   * applied only when the menu is rebuilt.
   */
  private int mTextModeIcon;
  private boolean mShowTextModeIcon;
  /**
   * Starts false, so the refresh button shows the no-internet icon until the first connectivity
   * update arrives.
   */
  private boolean isInternetConnected;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mBinding = MainActivityBinding.inflate(getLayoutInflater());
    setContentView(mBinding.getRoot());

    setSupportActionBar(mBinding.appBarMain.toolbar);
    addMenuProvider(new MenuProvider() {

      @Override
      public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main, menu);
        // The menu is rebuilt from these fields on every invalidateOptionsMenu call, so its icons
        // reflect the latest network and destination state.
        MenuItem item = menu.findItem(R.id.action_refresh);
        // Show button corresponding to network state
        item.setIcon(isInternetConnected ?
            R.mipmap.button_refresh : R.drawable.ic_no_internet_24);

        item = menu.findItem(R.id.action_text_mode);
        item.setIcon(mTextModeIcon);
        // Do not show button if current destination does not have a map/text
        // representation
        item.setVisible(mShowTextModeIcon);
      }

      @Override
      public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if (id == R.id.action_right_menu) {
          final Intent intent = new Intent(MainActivity.this, VehicleListActivity.class);
          mStartForResult.launch(intent);
          return true;
        } else if (id == R.id.action_refresh) {
          // With no connection, no sync is started and a snackbar on the content root shows the
          // error instead.
          if (isInternetConnected) {
            mViewModel.syncAll();
          } else {
            Utils.showSnackbarError(findViewById(android.R.id.content), null,
                getString(R.string.error_no_internet));
          }
          return true;
        } else if (id == R.id.action_text_mode) {
          // The switch flips between paired destinations: live map with live text, and route map
          // with route text.
          NavController navController =
              Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment_content_main);
          // Get current page ID
          int currentId = navController.getCurrentDestination().getId();
          // If current fragment has a map view, switch to text view. And vice versa
          if (currentId == R.id.nav_live_text || currentId == R.id.nav_route_text) {
            // navigateUp pops back to the map screen when the text screen was opened by this
            // switch, because the map branches below push the text destination on top of it.
            navController.navigateUp();
          } else if (currentId == R.id.nav_live_map) {
            navController.navigate(R.id.nav_live_text);
          } else if (currentId == R.id.nav_route_map) {
            navController.navigate(R.id.nav_route_text);
          }
          return true;
        }

        // Returning false leaves unhandled items to other menu handlers.
        return false;
      }
    });

    // Register callback for destination change
    NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
        .findFragmentById(R.id.nav_host_fragment_content_main);
    NavController navController = navHostFragment.getNavController();
    // Runs on each destination change, and also for the current destination if one is already set.
    // For example, on nav_live_map the switch is visible with the text-mode icon, while on
    // nav_live_text it shows the map icon. Any other destination hides the switch.
    navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
      // Set the correct icon for menu item depending on current screen
      final int id = destination.getId();
      // Determine, whether to display a switch between opposite representation modes
      mShowTextModeIcon = id == R.id.nav_live_text || id == R.id.nav_live_map ||
          id == R.id.nav_route_text || id == R.id.nav_route_map;
      // Determine icon for mode switch
      mTextModeIcon = (id == R.id.nav_live_map || id ==
          R.id.nav_route_map) ? R.mipmap.button_text_mode : R.mipmap.button_map;
      // Refresh menu to display new settings
      MainActivity.this.invalidateOptionsMenu();
    });

    // Passing each menu ID as a set of Ids because each
    // menu should be considered as top level destinations.
    mAppBarConfiguration = new AppBarConfiguration.Builder(
        R.id.nav_live_map, R.id.nav_route_map, R.id.nav_mileage, R.id.nav_full_report,
        R.id.nav_settings).setOpenableLayout(mBinding.drawerLayout).build();

    // Drawer item clicks navigate to the matching destination, and the checked item follows the
    // current destination.
    NavigationUI.setupWithNavController(mBinding.navView, navController);
    // The five IDs in mAppBarConfiguration are top level, so the toolbar shows the drawer toggle
    // on them and an up arrow elsewhere, such as on the two text screens.
    NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);

    // Runs after the menu provider and navigation are set up; it is where mViewModel is created.
    registerObservers();
  }

  @Override
  public boolean onSupportNavigateUp() {
    final NavController navController =
        Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
    // Opens the drawer on top-level destinations or pops the back stack elsewhere; the default
    // handling runs only when navigation does not handle the up action.
    return NavigationUI.navigateUp(navController, mAppBarConfiguration)
        || super.onSupportNavigateUp();
  }

  @Override
  public void onBackPressed() {
    // An open drawer is closed first, so back does not leave the current screen while the drawer
    // is showing.
    if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
      mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Synchronize and provide callbacks for live data
   */
  private void registerObservers() {
    // ViewModelProvider returns the same instance across configuration changes of this activity,
    // so the selection and range survive a rotation.
    mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
    // The callback does nothing; the observation only keeps the list LiveData active while this
    // activity is started.
    mViewModel.getVehicleListLiveData().observe(this, packetPojos -> {
    });

    // Refresh options menu when network connection state change
    mViewModel.getNetworkConnectivityLiveData().observe(this, isConnected -> {
      // A null value counts as disconnected. The menu is rebuilt so the refresh icon and the click
      // behaviour match the new state.
      isInternetConnected = NumberUtils.nullToFalse(isConnected);
      MainActivity.this.invalidateOptionsMenu();
    });

    mViewModel.getSelectedVehicleLiveData()
        .observe(this, packetPojo -> mCurrentVehicle = packetPojo);

    // Display alert, informing about authorization status
    final String authorizationInfo = CredentialsManager.getAuthorizationInfo(this);
    // Shown each time the activity is created, including after recreation, whenever the stored
    // message is not blank.
    if (!authorizationInfo.isBlank()) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage(authorizationInfo);
      builder.setPositiveButton(R.string.button_ok, (dialogInterface, i) -> dialogInterface.dismiss());
      builder.show();
    }

    mViewModel.getSyncWorkInfoLiveData()
        .observe(this, workInfoList -> {
          // Only the first WorkInfo in the list is inspected; an empty list is skipped.
          if (!workInfoList.isEmpty()) {
            WorkInfo workInfo = workInfoList.get(0);
            if (workInfo.getState() == WorkInfo.State.FAILED) {
              // A failed sync names the failing API side in its output data under the key
              // ApiActor, which is mapped back to an ApiActor value here.
              final ApiActor actor = ApiActor.fromName(workInfo.getOutputData().getString("ApiActor"));
              if (actor == ApiActor.AUTHORIZATION) {
                // Authorization error. User cannot continue working --- he must re-log
                DebugLog.e(TAG, "AUTHORIZATION_FAILED");
                // Only an authorization failure logs the user out; failures from any other actor
                // are ignored here.
                CredentialsManager.logOut(MainActivity.this);
              }
            }
          }
        });
  }

  /**
   * Displays car info dialog
   */
  public void showVehicleDialog() {
    // A new dialog is built on every call. Without a selected vehicle it opens showing the
    // layout's default texts.
    Dialog vehicleDialog = new Dialog(this);
    vehicleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    vehicleDialog.setContentView(R.layout.dialog_car_info_fragment);
    TextView carMake = vehicleDialog.findViewById(R.id.car_info_make);
    TextView carModel = vehicleDialog.findViewById(R.id.car_info_model);
    TextView carReg = vehicleDialog.findViewById(R.id.car_info_registration);
    TextView carId = vehicleDialog.findViewById(R.id.car_info_identifier);
    TextView carDriver = vehicleDialog.findViewById(R.id.car_info_driver);
    TextView carType = vehicleDialog.findViewById(R.id.car_info_type);
    TextView carColor = vehicleDialog.findViewById(R.id.car_info_color);
    TextView carYear = vehicleDialog.findViewById(R.id.car_info_year);
    TextView carMileage = vehicleDialog.findViewById(R.id.car_info_mileage);

    if (Objects.nonNull(mCurrentVehicle)) {
      final VehicleEntity vehicle = mCurrentVehicle.getVehicleEntity();
      final DriverEntity driver = mCurrentVehicle.getDriverEntity();

      carMake.setText(getString(R.string.car_info_brand, vehicle.getMake()));
      carModel.setText(getString(R.string.car_info_model, vehicle.getModel()));
      carReg.setText(
          getString(R.string.car_info_registration, vehicle.getRegistration()));
      carId.setText(getString(R.string.car_info_model_id,
          TextUtils.nullToEmpty(vehicle.getIdentifier())));

      // A vehicle without a driver shows an empty driver name instead of failing.
      carDriver.setText(getString(R.string.car_info_model_driver,
          Objects.nonNull(driver) ? driver.getDisplayName() : ""));

      // Type and color labels are looked up by resource name; for example, a type of 3 resolves
      // the string resource named vehicle_type_3.
      final String carTypeCode = ResourceUtils.getStringByResourceId(this, "vehicle_type_"
          + vehicle.getType());
      carType.setText(getString(R.string.car_info_model_type, carTypeCode));
      final String carColorCode = ResourceUtils.getStringByResourceId(this, "vehicle_color_"
          + vehicle.getBodyColor());
      carColor.setText(getString(R.string.car_info_color, carColorCode));
      // A missing year falls back to the car_info_year_no_info text.
      carYear.setText(getString(R.string.car_info_year, Objects.nonNull(vehicle.getYear()) ?
          vehicle.getYear().toString() : getString(R.string.car_info_year_no_info)));
      carMileage.setText(getString(R.string.car_info_mileage, mCurrentVehicle.getMileage()));
    }

    vehicleDialog.show();
  }

  /**
   * Let the user chose, what date range he wants to see
   */
  public void chooseDate() {
    //Init
    final Dialog dateDialog = new Dialog(this);
    dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dateDialog.setContentView(R.layout.dialog_date_choose_fragment);

    Button btnDay = dateDialog.findViewById(R.id.date_today);
    Button btnYesterday = dateDialog.findViewById(R.id.date_yesterday);
    Button btnDayBeforeYesterday =
        dateDialog.findViewById(R.id.date_day_before_yesterday);
    Button btnWeek = dateDialog.findViewById(R.id.date_last_week);
    Button btnMonth = dateDialog.findViewById(R.id.date_last_month);
    Button btnPickOneSelector = dateDialog.findViewById(R.id.date_picker);

    // Each preset button applies its range and then closes the dialog. The custom button instead
    // opens the range picker, which saves the range only when its positive button is pressed.
    btnDay.setOnClickListener(view -> {
      setDateToday();
      dateDialog.dismiss();
    });
    btnYesterday.setOnClickListener(view -> {
      setDateYesterday();
      dateDialog.dismiss();
    });
    btnDayBeforeYesterday.setOnClickListener(view -> {
      setDateDayBeforeYesterday();
      dateDialog.dismiss();
    });
    btnWeek.setOnClickListener(view -> {
      setDateLastWeek();
      dateDialog.dismiss();
    });
    btnMonth.setOnClickListener(view -> {
      setDateLastMonth();
      dateDialog.dismiss();
    });
    btnPickOneSelector.setOnClickListener(view -> {
      showDatePicker();
      dateDialog.dismiss();
    });

    dateDialog.show();
  }

  /**
   * Display only current day data
   */
  public void setDateToday() {
    // Set date to <00:00; 23:59> range
    final DateTime dateFrom = DateTime.now(Constants.TIME_ZONE).withTimeAtStartOfDay();
    // now() is read separately for the start and the end, both in Constants.TIME_ZONE.
    // withTime(23, 59, 59, 999) selects the last millisecond of the day.
    final DateTime dateTo = DateTime.now(Constants.TIME_ZONE)
        .withTime(23, 59, 59, 999);
    // Save selected dates to memory
    CredentialsManager.saveDates(this, dateFrom, dateTo);
    // The saved dates are what showDatePicker preselects next time, and the view model receives
    // the same range.
    mViewModel.setDateRange(dateFrom, dateTo);
  }

  /**
   * Display only yesterday data
   */
  public void setDateYesterday() {
    // Set date to <00:00; 23:59> range
    final DateTime dateFrom = DateTime.now(Constants.TIME_ZONE).minusDays(1)
        .withTimeAtStartOfDay();
    // Both ends move back one day. For example, if today is day D, the range runs from day D−1
    // 00:00:00.000 to day D−1 23:59:59.999.
    final DateTime dateTo = DateTime.now(Constants.TIME_ZONE).minusDays(1)
        .withTime(23, 59, 59, 999);
    // Save selected dates to memory
    CredentialsManager.saveDates(this, dateFrom, dateTo);
    mViewModel.setDateRange(dateFrom, dateTo);
  }

  /**
   * Display only day before yesterday data
   */
  public void setDateDayBeforeYesterday() {
    // Set date to <00:00; 23:59> range
    final DateTime dateFrom = DateTime.now(Constants.TIME_ZONE).minusDays(2)
        .withTimeAtStartOfDay();
    // Same as yesterday, but two days back: a single whole day, day D−2.
    final DateTime dateTo = DateTime.now(Constants.TIME_ZONE).minusDays(2)
        .withTime(23, 59, 59, 999);
    // Save selected dates to memory
    CredentialsManager.saveDates(this, dateFrom, dateTo);
    mViewModel.setDateRange(dateFrom, dateTo);
  }

  /**
   * Display data from current day to 7 days backwards
   */
  public void setDateLastWeek() {
    // Set date to <00:00; 23:59> range
    final DateTime dateFrom = DateTime.now(Constants.TIME_ZONE).minusWeeks(1)
        .withTimeAtStartOfDay();
    // The start is seven days before today at midnight, so the range spans eight calendar days,
    // from day D−7 00:00 to day D 23:59:59.999.
    final DateTime dateTo = DateTime.now(Constants.TIME_ZONE)
        .withTime(23, 59, 59, 999);
    // Save selected dates to memory
    CredentialsManager.saveDates(this, dateFrom, dateTo);
    mViewModel.setDateRange(dateFrom, dateTo);
  }

  /**
   * Display data from current day to last month same date
   */
  public void setDateLastMonth() {
    // Set date to <00:00; 23:59> range
    final DateTime dateFrom = DateTime.now(Constants.TIME_ZONE)
        .minusMonths(1)
        .withTimeAtStartOfDay();
    // minusMonths clamps to the last valid day of the month, so on the 31st of a month following a
    // 30-day month the start becomes the 30th of that shorter month.
    final DateTime dateTo = DateTime.now(Constants.TIME_ZONE)
        .withTime(23, 59, 59, 999);
    // Save selected dates to memory
    CredentialsManager.saveDates(this, dateFrom, dateTo);
    mViewModel.setDateRange(dateFrom, dateTo);
  }

  /**
   * Let the user choose a custom date range
   */
  public void showDatePicker() {
    // Only a year in past is available to browse
    CalendarConstraints calendarConstraints = new CalendarConstraints.Builder()
        .setStart(DateTime.now(Constants.TIME_ZONE).minusYears(1)
            .withTimeAtStartOfDay().getMillis())
        .setEnd(DateTime.now(Constants.TIME_ZONE).withTime(23, 59, 59, 999)
            .getMillis())
        .setValidator(DateValidatorPointBackward.now())
        .build();
    // Initialize date picker
    final MaterialDatePicker<Pair<Long, Long>> datePicker =
        MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(R.string.dialog_date_picker_title)
            .setSelection(new Pair<>(
                DateHelper.toMillis(
                    CredentialsManager.getDateFrom(this).toLocalDateTime()),
                DateHelper.toMillis(
                    CredentialsManager.getDateTo(this).toLocalDateTime())))
            .setCalendarConstraints(calendarConstraints)
            .build();
    // The picker opens with the saved range preselected, converted to millis. Browsing is limited
    // to the span from one year back to the end of today, and DateValidatorPointBackward disables
    // any day after now.
    datePicker.show(getSupportFragmentManager(), RouteMapFragment.TAG);
    // Runs only when the positive button is pressed; cancelling leaves the saved and active range
    // unchanged.
    datePicker.addOnPositiveButtonClickListener(selection -> {
      // The picker's selection millis are read as local day values and converted into
      // Constants.TIME_ZONE.
      final DateTime dateFrom = DateHelper.fromLocalMillis(selection.first, Constants.TIME_ZONE);
      // Extend upper limit to the last millisecond of the chosen day
      final DateTime dateTo = DateHelper.fromLocalMillis(selection.second
          + 86399999L, Constants.TIME_ZONE);
      // 86399999 ms is 24 × 60 × 60 × 1000 − 1, so the chosen end day runs through 23:59:59.999,
      // matching the end used by the preset ranges.
      CredentialsManager.saveDates(this, dateFrom, dateTo);
      mViewModel.setDateRange(dateFrom, dateTo);
    });
  }
}
