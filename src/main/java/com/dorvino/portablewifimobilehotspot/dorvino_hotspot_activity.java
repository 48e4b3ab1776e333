/*
 * Shows the device's current hotspot name and passphrase on a full-screen, localized screen, and
 * sends the user to the system tethering settings to start the hotspot. onCreate drives
 * everything: it applies the saved language before inflating the layout, loads a native ad, reads
 * the access-point configuration through HotspotConfigReader and fills the edit fields from it,
 * then wires the back button, the show-password checkbox and the create button. It also builds a
 * text summary of the mobile and total traffic counters, and registers an inner receiver that
 * handles registration and push broadcasts by logging the stored registration id or showing a
 * toast.
 */
package com.dorvino.portablewifimobilehotspot;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.Locale;

public class dorvino_hotspot_activity extends AppCompatActivity {


    /**
     * Source of the access-point settings whose SSID and key are copied into the edit fields
     * during onCreate.
     */
    private HotspotConfigReader configuration;

    Button create;

    private WifiConfiguration wificonfiguration;
    SharedPreferences sharedpreference;

    TextView hotspot_password, hotspot_name;

    EditText edit_hotspot_name, edit_hotspot_password;
    Typeface typeface, typeface2;
    ImageView back;

    String trafficInfo;

    /**
     * Set to this at the start of onCreate, because setLocale reads resources through it and runs
     * before the layout is inflated.
     */
    Context context;
    private Common_nativeads common_nativeads;

    private static final String TAG = "dorvino_hotspot_activity";


    /**
     * Reads "regId" from the private "ah_firebase" preferences; when the key is absent, the null
     * default is concatenated and logged as the text "null".
     */
    public void logFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
               "ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);
    }

    /**
     * Maps the stored "bg" choice to a locale: "bg_0" gives Arabic, "bg_1" gives German, and every
     * other value, including "bg_2" to "bg_4", falls back to English.
     */
    private void applySavedLanguage() {
        String language = LanguagePrefs.getString(this, "bg");
        if (language.equals("bg_0")) {
            setLocale("ar");
        } else if (language.equals("bg_1")) {
            setLocale("de");
        } else if (language.equals("bg_2") || language.equals("bg_3") || language.equals("bg_4")) {
            setLocale("en");
        } else {
            setLocale("en");
        }
    }

    /**
     * Rebuilds trafficInfo from scratch on each call, so repeated calls never append to an older
     * summary.
     */
    private void buildTrafficStats() {
        trafficInfo = "";
        trafficInfo += getString(R.string.mobile_interface)+"\n";
        // TrafficStats counts from device boot, so a line reads as the received label, the
        // formatted byte total, " / ", the packet count and then " packets".
        trafficInfo += getString(R.string.received) + " " + ByteCountFormatter.format(TrafficStats.getMobileRxBytes()) + " / " + TrafficStats.getMobileRxPackets() + " packets\n";
        trafficInfo += getString(R.string.transmitted) + " " + ByteCountFormatter.format(TrafficStats.getMobileTxBytes()) + " / " + TrafficStats.getMobileTxPackets() + " packets\n\n";

        trafficInfo += getString(R.string.all_network_interface)+"\n";
        trafficInfo += getString(R.string.received) + " " + ByteCountFormatter.format(TrafficStats.getTotalRxBytes()) + " / " + TrafficStats.getTotalRxPackets() + " packets\n";
        trafficInfo += getString(R.string.transmitted) + " " + ByteCountFormatter.format(TrafficStats.getTotalTxBytes()) + " / " + TrafficStats.getTotalTxPackets() + " packets\n\n";
    }

    /**
     * Mutates the shared Resources configuration in place, so only strings and layouts loaded
     * afterwards use the new language.
     */
    public void setLocale(String lang) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The code is lowercased first, so "AR" and "ar" both produce the same Locale.
        conf.locale = new Locale(lang.toLowerCase());
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Fullscreen is requested before setContentView so that the first layout pass already
        // covers the status bar area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run after context is assigned and before setContentView, or the inflated text would
        // use the previous locale.
        applySavedLanguage();
        setContentView(R.layout.dorvino_activity_start_hotspot);

        NativeAdLayout nativeAdLayout =  findViewById(R.id.native_ad_container);
        common_nativeads =new Common_nativeads();
        common_nativeads.loadnative(this,nativeAdLayout);


        typeface = Typeface.createFromAsset(getAssets(), "fonts/calibri.ttf");
        typeface2 = Typeface.createFromAsset(getAssets(), "fonts/calibrib.ttf");
        configuration = new HotspotConfigReader(this);
        wificonfiguration = new WifiConfiguration();

        wificonfiguration = configuration.getWifiApConfiguration();
        sharedpreference = getSharedPreferences("hotspot", MODE_PRIVATE);
        sharedpreference.edit();

        hotspot_name = findViewById(R.id.textView_hotspotname);
        hotspot_password = findViewById(R.id.textView_password);


        edit_hotspot_name = findViewById(R.id.editText_hotspotname);
        edit_hotspot_password = findViewById(R.id.editText_password);


        create = findViewById(R.id.button_create);
        CheckBox showCheckBox = findViewById(R.id.checkBoxShow);

        back = findViewById(R.id.btnBack);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        hotspot_name.setTypeface(typeface2);
        hotspot_password.setTypeface(typeface2);


        edit_hotspot_name.setTypeface(typeface);
        edit_hotspot_password.setTypeface(typeface);

        create.setTypeface(typeface2);

        // If the reader returns null or a field cannot be read, the exception is printed and the
        // edit fields keep their empty layout text.
        try {
            edit_hotspot_name.setText(this.wificonfiguration.SSID);
            edit_hotspot_password.setText(this.wificonfiguration.preSharedKey);
        } catch (Exception e) {
            System.out.println("Error " + e.getMessage());
        }


        showCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sets only the password variation flag; unchecked combines the text class
                // with the password variation.
                edit_hotspot_password.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            }
        });

        buildTrafficStats();


        // The button does not create the hotspot itself; it only opens the settings screen where
        // the user turns tethering on.
        create.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Open the system tethering settings screen
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Targets the tethering screen of the system settings package by its explicit
                // class name instead of resolving a generic action.
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");
                intent.setComponent(cn);
                // NEW_TASK starts the settings screen in its own task rather than on top of this
                // activity's stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        IntentFilter pushFilter = new IntentFilter("registrationComplete");
        pushFilter.addAction("pushNotification");
        // The receiver is not exported, so it only receives broadcasts that carry one of these two
        // actions from inside the app.
        registerReceiver(new PushReceiver(), pushFilter, RECEIVER_NOT_EXPORTED);
        logFirebaseRegId();



    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner class, so it can call the activity's logFirebaseRegId and getApplicationContext
     * directly.
     */
    class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // checking for type intent filter
            if (intent.getAction().equals("registrationComplete")) {
                // Called again after registration completes, so the log shows the id once it has
                // been stored.
                logFirebaseRegId();
            } else if (intent.getAction().equals("pushNotification")) {
                // new push notification is received
                String message = intent.getStringExtra("message");
                Toast.makeText(getApplicationContext(), "Push notification: " + message + "16843240", Toast.LENGTH_LONG).show();
            }
        }
    }
}
