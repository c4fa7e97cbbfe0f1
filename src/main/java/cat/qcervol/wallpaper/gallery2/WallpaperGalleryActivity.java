/*
 * Shows one full-size wallpaper with a strip of thumbnails under it, and hands the chosen image to
 * WorkingActivity to apply. onCreate wires each thumbnail to set the shared index and swap the
 * large image, and the set-as-wallpaper button sends the drawable id at that index. The result
 * comes back through onActivityResult, which shows a toast and closes the gallery on success, or
 * shows an error toast. AppParams is configured and initialised at the end of onCreate. Its
 * callbacks reach onHandle, which posts them to the AppHandler as Bundles whose "action" key
 * refresh(Bundle) reads.
 */
package cat.qcervol.wallpaper.gallery2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cat.lib.utils.StringUtils;
import cat.qcervol.wallpaper.gallery2.utils.AppActivity;
import cat.qcervol.wallpaper.gallery2.utils.AppHandler;
import cat.qcervol.wallpaper.gallery2.utils.AppUtils;

import com.qcervol.mypubli.jdk.AppParams;
import com.qcervol.mypubli.jdk.PubliInterface;

import java.util.Locale;

public class WallpaperGalleryActivity extends Activity implements AppActivity, PubliInterface {
    /*--------------------------------------------------------------------------*/
    public static final String WEB_PAGE = "https://studio.example/apps";
    /**
     * Opened through openUrl when btnFacebook is clicked; it already starts with https, so openUrl
     * leaves it unchanged.
     */
    public static final String NOTYX_FACEBOOK = "https://www.facebook.com/examplestudio";


    /**
     * Result codes WorkingActivity sets for this activity. RETURN_NONE equals
     * Activity.RESULT_CANCELED (0), and onActivityResult takes no action for it.
     */
    public static final int RETURN_NONE = 0;
    public static final int RETURN_WALLPAPER_CHANGED = 1;
    public static final int RETURN_WALLPAPER_ERROR = 2;

    private final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private final String ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    private final String ADMOB_POPUP_ID = "ca-app-pub-0000000000000000/1111111111";
    private final String STARTAPP_ID = "STARTAPP_ID_PLACEHOLDER";
    private final String googlePlayLink="https://play.google.com/store/apps/details?id=cat.qcervol.wallpaper.gallery2";


    private Activity activity = null;
    private AppParams appParams=null;
    private AppHandler handler=null;
    private boolean appFocused=false;


    /**
     * Position in wallPaperTABLE of the image on screen. Thumbnail clicks write it and the
     * set-as-wallpaper button reads it. It starts at 0 to match the image set in onCreate.
     */
    private int index = 0;

    private final int[] wallPaperTABLE = new int[]
            {R.drawable.foto01, R.drawable.foto02, R.drawable.foto03, R.drawable.foto04, R.drawable.foto05,
             R.drawable.foto06, R.drawable.foto07, R.drawable.foto08, R.drawable.foto09, R.drawable.foto10,
             R.drawable.foto11, R.drawable.foto12, R.drawable.foto13, R.drawable.foto14, R.drawable.foto15,
             R.drawable.foto16, R.drawable.foto17, R.drawable.foto18, R.drawable.foto19, R.drawable.foto20,
             R.drawable.foto21, R.drawable.foto22, R.drawable.foto23, R.drawable.foto24, R.drawable.foto25};

    /**
     * Thumbnail i selects wallPaperTABLE[i], so both tables must keep the same order, and this one
     * must not be longer or a click would index past the end of wallPaperTABLE.
     */
    private final int[] snapshootsTABLE = new int[]
            {R.drawable.snap01, R.drawable.snap02, R.drawable.snap03, R.drawable.snap04, R.drawable.snap05,
             R.drawable.snap06, R.drawable.snap07, R.drawable.snap08, R.drawable.snap09, R.drawable.snap10,
             R.drawable.snap11, R.drawable.snap12, R.drawable.snap13, R.drawable.snap14, R.drawable.snap15,
             R.drawable.snap16, R.drawable.snap17, R.drawable.snap18, R.drawable.snap19, R.drawable.snap20,
             R.drawable.snap21, R.drawable.snap22, R.drawable.snap23, R.drawable.snap24, R.drawable.snap25};

    /**
     * Container handed to AppParams.setSurface; it starts hidden.
     */
    private LinearLayout publiSurface = null;
    private LinearLayout snapShootSurface = null;

    private ImageView btnShare = null;
    private ImageView btnInfo = null;
    private ImageView btnApps = null;
    private ImageView btnFacebook = null;
    private ImageView btnSetAsWallpaper = null;

    private ImageView imImage = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_gallery);
        activity = this;


        // The device language code, lower-cased, is later given to AppParams.setAppLanguage.
        Locale locale = getResources().getConfiguration().locale;
        String lang=locale.getLanguage();
        lang=StringUtils.toLowerCase(lang);

        publiSurface = findViewById(R.id.publiSurface);
        publiSurface.setVisibility(View.GONE);
        snapShootSurface = findViewById(R.id.snapShootSurface);

        btnShare = findViewById(R.id.btnShare);
        btnInfo = findViewById(R.id.btnInfo);
        btnApps = findViewById(R.id.btnApps);
        btnFacebook = findViewById(R.id.btnFacebook);
        btnSetAsWallpaper = findViewById(R.id.btnSetAsWallpaper);

        imImage = findViewById(R.id.imImage);


        // Shows wallpaper 0 so the large view matches the initial index before any thumbnail is
        // clicked.
        imImage.setImageResource(wallPaperTABLE[index]);

        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareToSocialApps();
            }
        });
        btnInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openInfoActivity();
            }
        });
        btnApps.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // appParams is assigned further down in onCreate; this listener only reads it on a
                // click, after onCreate has returned.
                appParams.showHomePage();
            }
        });
        btnFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openUrl(NOTYX_FACEBOOK);
            }
        });
        btnSetAsWallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes the drawable resource id, not the position, although WorkingActivity
                // reads it from an extra named "index".
                setAsWallpaper(wallPaperTABLE[index]);
            }
        });
        // Emptied first so the thumbnails inflated by the loop are the only children.
        snapShootSurface.removeAllViews();
        for(int cont1=0; cont1<snapshootsTABLE.length; cont1++){
            // Copied into a final local so each anonymous listener keeps its own position; for
            // example, the third thumbnail sets index to 2.
            final int itemIndex=cont1;
            LayoutInflater.from(getApplicationContext()).inflate(R.layout.snapshoot,snapShootSurface,true);
            ImageView imSnapShoot = findViewById(R.id.imSnapShoot);
            imSnapShoot.setImageResource(snapshootsTABLE[itemIndex]);
            imSnapShoot.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    index=itemIndex;
                    imImage.setImageResource(wallPaperTABLE[index]);
                }
            });
           // Clear the id so the next inflated thumbnail is the one found by findViewById
           imSnapShoot.setId(0);
        }



        /*Admob Id's*/
        handler=new AppHandler(this);
        // Every setter runs before init(), which is the last call in onCreate.
        appParams = new AppParams(this, getPackageName());
        appParams.setAdmobId(ADMOB_APP_ID, ADMOB_BANNER_ID, ADMOB_POPUP_ID, null);
        appParams.setStartAppId(STARTAPP_ID);
        appParams.setDefaultBanner(0);
        appParams.setDefaultInterstitial(4);
        appParams.setDefaultPopup(0, 2, 300);
        appParams.setDefaultPosition(1);
        appParams.setSurface(publiSurface,null);
        appParams.setAppLanguage(lang);
        appParams.setDeveloper("Example Studio");
        // getStringExtra yields null when the launching intent has no SELF_PROMOTION extra.
        appParams.setSelfPromotion(getIntent().getStringExtra("SELF_PROMOTION"));
        appParams.setCookiesMessage(2);
        appParams.init();
    }

    @Override
    public void onHandle(AppParams sender, String action, String value) {
        // Queues the callback on handler instead of acting on it inline. "value" is only put when
        // non-empty, so a reader gets null for a null or empty value.
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("action",action);
        if(StringUtils.isNotEmpty(value))
        bundle.putString("value",value);
        message.setData(bundle);
        handler.sendMessage(message);
    }



    @Override
    public boolean needUpgrade() {
    return false;
    }

    @Override
    public boolean upgradeAvailable() {
        return false;
    }

    @Override
    public boolean newPackage(String packageName) {
        return false;
    }

    @Override
    public boolean promoteApp(String packageName) {
        return false;
    }

    @Override
    public void onPopupError(int mode) {
    }

    @Override
    public void onRewardedVideo(int playedVideo) {
    }

    @Override
    public void onRewardedStatus(int rewardedStatus) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        // Back is consumed by returning true and passed to appParams.exit(), so Activity's default
        // back handling does not run here. Other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            appParams.exit();
        } else
            res = super.onKeyDown(keyCode, event);
        return res;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InfoActivity and WorkingActivity are both started with request code 0, so only
        // resultCode tells the outcomes apart. A changed wallpaper closes the gallery after the
        // toast; an error leaves it open.
        if(resultCode==RETURN_WALLPAPER_CHANGED) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.changed), Toast.LENGTH_LONG).show();
            finish();
        }
        else
        if(resultCode==RETURN_WALLPAPER_ERROR){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
         }
    }



    @Override
    public void onResume() {
        super.onResume();
        // appFocused is true only between onResume and onPause, and isInFront reports it.
        appFocused=true;
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        appFocused=false;
    }

    @Override
    public boolean isInFront() {
        return appFocused;
    }

    @Override
    public void onDestroy() {
        // appParams is torn down before super.onDestroy.
        appParams.destroy();
        System.gc();
        super.onDestroy();
    }
    /*--------------------------------------------------------------------------*/
    private void openPackage(String packageName){
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + packageName));
        startActivity(goToMarket);
    }
     private void shareToSocialApps(){
        String message=getResources().getString(R.string.share);
        // Puts googlePlayLink where the share text holds the #LINK# marker.
        message=StringUtils.substString(message,"#LINK#",googlePlayLink,(byte) 1,0,true);
        AppUtils.shareToSocialApps(this,"Amazing nature wallpaper",message);
     }
     private void openInfoActivity(){
        Intent intent = new Intent(activity, InfoActivity.class);
        startActivityForResult(intent,0);
     }
     private void openUrl(String url){
        if(url!=null){
           if(!(StringUtils.copy(url,0,4).equalsIgnoreCase("http")))
            url="http://"+url;
           Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
           startActivity(intent);
        }
    }
     private void setAsWallpaper(int wallpaperId){
        Intent intent = new Intent(activity, WorkingActivity.class);
        // WorkingActivity turns this resource id back into a Drawable and treats -1 as missing.
        intent.putExtra("index",wallpaperId);
        startActivityForResult(intent,0);
     }
    /*--------------------------------------------------------------------------*/
    public void refresh() {
    }
    @Override
    public void refresh(Bundle data){
        // Reads the same "action" key that onHandle writes. A null bundle, a missing action or an
        // unknown action does nothing; INTERTITIAL_COMPLITED finishes the activity.
        String dataAction = null;
        if(data!=null)
         dataAction=data.getString("action");
        if(dataAction!=null){
            if(dataAction.equals("INIT_PUBLICITAT"))
                appParams.initPublicitat();
            else if(dataAction.equals("INTERTITIAL_COMPLITED"))
                finish();
        }
    }

    /*--------------------------------------------------------------------------*/


}
