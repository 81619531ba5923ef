/*
 * Settings screen for the camera. onCreate shows five renderings of the current time for the
 * timestamp choice, plus three switches for shutter sound, front mirror and timestamp, each read
 * from the "setting" preferences. Missing switch keys are written back with a default, while a
 * missing time_format falls back to "0" without being stored. The static accessors hand the
 * private timestamp fields, the format code and the text view to outside code, and
 * resolveTimeStamp turns a stored format code into its string.
 */
package meltavik.best.libcamera.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import meltavik.best.libcamera.R;

import prefs.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class TemplateCameraSettingActivity extends AppCompatActivity {

    private SwitchCompat slideSwitchView_sound;
    private SwitchCompat slideSwitchView_frontmirror;
    /**
     * Holds the last string picked by resolveTimeStamp or onCreate, and starts empty rather than
     * null.
     */
    private String timeFormatStr = "";
    /**
     * Filled only in onCreate, so the accessors and resolveTimeStamp return null before it runs.
     */
    private String timeStamp1, timeStamp2, timeStamp3, timeStamp4, timeStamp5;
    private String timeFormat;
    private TextView timeText;
    private SwitchCompat slideSwitchView_time;

    /**
     * These static accessors take the activity explicitly, so code outside the class can reach its
     * private fields.
     */
    public static String getTimeStamp1(TemplateCameraSettingActivity activity) {
        return activity.timeStamp1;
    }

    public static String getTimeStamp2(TemplateCameraSettingActivity activity) {
        return activity.timeStamp2;
    }

    public static String getTimeStamp3(TemplateCameraSettingActivity activity) {
        return activity.timeStamp3;
    }

    public static String getTimeStamp4(TemplateCameraSettingActivity activity) {
        return activity.timeStamp4;
    }

    public static String getTimeStamp5(TemplateCameraSettingActivity activity) {
        return activity.timeStamp5;
    }

    public static String getTimeFormat(TemplateCameraSettingActivity activity) {
        return activity.timeFormat;
    }

    public static TextView getTimeText(TemplateCameraSettingActivity activity) {
        return activity.timeText;
    }

    public static void setTimeFormat(TemplateCameraSettingActivity activity, String timeFormat) {
        activity.timeFormat = timeFormat;
    }

    /**
     * Integer.valueOf throws NumberFormatException for null or non-numeric text such as " 2". Any
     * other integer, such as 7 or -1, falls back to timeStamp1 like "0". Example: "3" returns
     * timeStamp4, the MM/dd/yyyy form. The choice is also stored in timeFormatStr.
     */
    public final String resolveTimeStamp(String format) {
        switch (Integer.valueOf(format)) {
            case 0:
                timeFormatStr = timeStamp1;
                break;
            case 1:
                timeFormatStr = timeStamp2;
                break;
            case 2:
                timeFormatStr = timeStamp3;
                break;
            case 3:
                timeFormatStr = timeStamp4;
                break;
            case 4:
                timeFormatStr = timeStamp5;
                break;
            default:
                timeFormatStr = timeStamp1;
                break;
        }
        return timeFormatStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_camera_setting);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.camera_setting_back)
                .setOnClickListener(new FinishClickListener(this));

        timeText = (TextView) findViewById(R.id.select_timestamp);

        // One instant is formatted five ways, so all choices show the same moment.
        long time = System.currentTimeMillis();
        // All patterns use hh, the 12-hour clock, so the AM or PM suffix appended below tells
        // morning from afternoon; 14:05 prints as 02:05 PM.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("MM.dd.yyyy hh:mm");

        String amPm = new GregorianCalendar().get(GregorianCalendar.AM_PM) == GregorianCalendar.AM ? " AM" : " PM";
        Date date = new Date(time);
        timeStamp1 = simpleDateFormat1.format(date) + amPm;
        timeStamp2 = simpleDateFormat2.format(date) + amPm;
        timeStamp3 = simpleDateFormat3.format(date) + amPm;
        timeStamp4 = simpleDateFormat4.format(date) + amPm;
        timeStamp5 = simpleDateFormat5.format(date) + amPm;

        // Read as text and passed to resolveTimeStamp, which maps codes 0 to 4 to the five
        // timestamps.
        timeFormat = PrefsUtil.get(getApplicationContext(), "setting",
                "time_format");
        // The default "0" is kept in memory only, and unlike the switch keys below, nothing is
        // written to preferences.
        if (timeFormat == null) {
            timeFormat = "0";
            timeFormatStr = timeStamp1;
        } else {
            timeFormatStr = resolveTimeStamp(timeFormat);
        }
        timeText.setText(timeFormatStr);


        findViewById(R.id.select_timestamp).setOnClickListener(new DateFormatClickListener(this));


        slideSwitchView_sound = (SwitchCompat) findViewById(R.id.mSlideSwitchView_sound);
        // The listener is attached before setChecked, so the setChecked calls below notify it
        // whenever they change the switch state. Each switch gets its own index: 0 for sound, 1
        // for front mirror, 2 for timestamp.
        slideSwitchView_sound
                .setOnCheckedChangeListener(new SettingSwitchListener(this, 0));
        String sound = PrefsUtil.get(getApplicationContext(), "setting", "shutter_sound");
        // A missing key defaults to off and stores "close", and any stored value other than "open"
        // also means off.
        if (sound == null) {
            slideSwitchView_sound.setChecked(false);
            PrefsUtil.put(getApplicationContext(), "setting", "shutter_sound", "close");
        } else {
            if ("open".equals(sound)) {
                slideSwitchView_sound.setChecked(true);
            } else {
                slideSwitchView_sound.setChecked(false);
            }
        }

        slideSwitchView_frontmirror = (SwitchCompat) findViewById(R.id.mSlideSwitchView_frontmirror);
        slideSwitchView_frontmirror
                .setOnCheckedChangeListener(new SettingSwitchListener(this, 1));
        String frontmirror = PrefsUtil.get(getApplicationContext(), "setting", "frontmirror");
        // Front mirror is the one switch that defaults to on, storing "open" when the key is
        // missing.
        if (frontmirror == null) {
            slideSwitchView_frontmirror.setChecked(true);
            PrefsUtil.put(getApplicationContext(), "setting", "frontmirror", "open");
        } else {
            if ("open".equals(frontmirror)) {
                slideSwitchView_frontmirror.setChecked(true);
            } else {
                slideSwitchView_frontmirror.setChecked(false);
            }
        }

        slideSwitchView_time = (SwitchCompat) findViewById(R.id.mSlideSwitchView_time);
        slideSwitchView_time
                .setOnCheckedChangeListener(new SettingSwitchListener(this, 2));
        // Same open/close handling as shutter_sound, defaulting to off.
        String timeStamp = PrefsUtil.get(getApplicationContext(), "setting", "time_stamp");
        if (timeStamp == null) {
            slideSwitchView_time.setChecked(false);
            PrefsUtil.put(getApplicationContext(), "setting", "time_stamp", "close");
        } else {
            if ("open".equals(timeStamp)) {
                slideSwitchView_time.setChecked(true);
            } else {
                slideSwitchView_time.setChecked(false);
            }
        }

    }


}
