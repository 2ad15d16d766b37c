/*
 * Shows the finished score in a dialog that asks for a name and a comment. Submitting posts to
 * dialoghandler, which clears the game engine's thread_running flag and starts A_ShowHighscore
 * with name, score and comment as extras for that activity to upload. It then dismisses the dialog
 * and finishes the hosting activity. The back key finishes the hosting activity without
 * submitting.
 */
package dalrilix.highscore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import evlara.de.LeonardFrog.R;

//Calls A_ShowHighscore when done and sends Name, Score, Comment

public class D_SubmitScore extends Dialog {

	private Context context;
	private Activity activity;
    private int score = 0;
    
	/**
	 * The click only posts a message, so the hand-off runs in handleMessage on the thread whose
	 * looper the handler was created on.
	 */
	private Handler dialoghandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			evlara.de.LeonardFrog.GameEngine.Global.thread_running = false;
			EditText et_name = (EditText)findViewById(R.id.et_name);
			EditText et_comment = (EditText)findViewById(R.id.et_comment);
			Intent ashowhighscore = new Intent(context, A_ShowHighscore.class);
			ashowhighscore.putExtra("name", et_name.getText().toString());
			ashowhighscore.putExtra("score", score);
			ashowhighscore.putExtra("comment",et_comment.getText().toString());
			context.startActivity(ashowhighscore);
			dismiss();
			//Activity beenden
			activity.finish();
		}
	};
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking the repeat count ignores auto-repeated back events from a held key, so finish
		// runs once per press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			activity.finish();
			return true;
          } else {
          	  return super.onKeyDown(keyCode, event);
          }
	}
	
    public D_SubmitScore(Context context,Activity activity, int score) {
        super(context);
        
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.context = context;
        this.activity = activity;
        this.score = score;
        // The content view must be set before findViewById can find the score view and the submit
        // button.
        setContentView(R.layout.namecomment);
        
        TextView tv_score = (TextView)findViewById(R.id.tv_score);
        tv_score.setText(Integer.toString(score));
        
        Button submitscore = (Button)findViewById(R.id.btn_submit);
        submitscore.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialoghandler.sendEmptyMessage(0);
    		}
        });

    }
    
}
