/*
 * Applies the wallpaper chosen in the gallery and reports the outcome through its result code.
 * onCreate reads the drawable resource id and starts a TimerEx with this activity as listener, so
 * the work runs in onTimer rather than during creation. onTimer scales the image to the display
 * height, sets it through WallpaperManager, sets RETURN_WALLPAPER_CHANGED or
 * RETURN_WALLPAPER_ERROR depending on whether an error was recorded, and finishes.
 */
package cat.qcervol.wallpaper.gallery2;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import cat.lib.errors.ErrorEx;
import cat.lib.timers.TimerEx;
import cat.lib.timers.Timezable;
import cat.qcervol.wallpaper.gallery2.utils.AppUtils;

import java.io.IOException;

public class WorkingActivity extends Activity implements Timezable  {
    private int wallpaperId=0;
    private TimerEx timer=null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_working);
        // -1 marks an absent extra, which onTimer turns into an error result.
        wallpaperId=getIntent().getIntExtra("index",-1);
        timer=new TimerEx();
        timer.start(this,10);
     }
    /**
     * Records an IOException on error instead of throwing it; the caller decides the result by
     * checking error.getError().
     */
    public void changeWallpaper(Bitmap image, ErrorEx error){
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setBitmap(image);
        } catch (IOException ex) {
            error.setError("IO_EXCEPTION","METHOD:ChangeWallpaper","DESCRIPTION: "+ex.getMessage());
        }
    }
    /*------------------------------------------------------------------------------*/
    @Override
    public void onTimer(TimerEx sender) {
        // Stopped before any work so the body runs once per timer start.
        timer.stop();
        ErrorEx error=new ErrorEx();
        if(wallpaperId!=-1){
            Drawable drawable=getResources().getDrawable(wallpaperId);
            Bitmap bitmap=((BitmapDrawable) drawable).getBitmap();
            Display display=((WindowManager)this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int newHeight=display.getHeight();
            // Keeps the aspect ratio while matching the display height; for example, a 1200x800
            // image on a 1920-pixel-high display becomes 2880x1920.
            int newWidth=(bitmap.getWidth()*newHeight)/bitmap.getHeight();
            bitmap=AppUtils.resizeImage(bitmap,newWidth,newHeight);
            changeWallpaper(bitmap,error);
        }else
            error.setError("NULL_EXCEPTION","METHOD:OnTimer","DESCRIPTION: Null image");
        if(error.getError()==null)
            setResult(WallpaperGalleryActivity.RETURN_WALLPAPER_CHANGED);
        else
            setResult(WallpaperGalleryActivity.RETURN_WALLPAPER_ERROR);
        finish();
    }
    /*------------------------------------------------------------------------------*/

}
