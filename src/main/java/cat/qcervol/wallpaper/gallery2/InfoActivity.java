/*
 * Shows an untitled info screen where one view closes the screen, one opens a chooser for sending
 * an email, and one opens a web address from a string resource. onCreate finds the views before
 * attaching listeners and reads the address once for later clicks.
 */
package cat.qcervol.wallpaper.gallery2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InfoActivity extends Activity {

	private Activity activity = null;
	private Button btnAccept = null;
	private TextView btnEmail = null;
	private TextView btnMorgueWeb = null;
	private String morgueUrl = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info);        
        btnAccept = findViewById(R.id.btnAccept);
        btnEmail = findViewById(R.id.btnEmail);
        btnMorgueWeb= findViewById(R.id.btnMorgueWeb);
        // Read once here, so the click listener below opens this value.
        morgueUrl= this.getResources().getString(R.string.info4);
        
        btnAccept.setOnClickListener(new View.OnClickListener() {
        	  @Override
        	  public void onClick(View v) {
        		  finish();
        	  }
        	});
        btnEmail.setOnClickListener(new View.OnClickListener() {
      	  @Override
      	  public void onClick(View v) {
      		  sendEmail();
      	  }
      	});
        btnMorgueWeb.setOnClickListener(new View.OnClickListener() {
     	  @Override
     	  public void onClick(View v) {
     		  openUrl(morgueUrl);
     	  }
     	}); 
    }
    
    public void sendEmail(){
    	Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type steers the chooser toward email apps.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { "contact@mail.example" });
		startActivity(Intent.createChooser(emailIntent, "Select email application."));   
    }  
    public void openUrl(String url){
    	// A null url does nothing; otherwise surrounding whitespace is trimmed before parsing.
    	if (url != null){
			Intent it = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url.trim()));
            startActivity(it);
		} 
    }

}
