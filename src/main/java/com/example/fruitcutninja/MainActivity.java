/*
 * Runs one screen of a fruit-slicing game where six fruit frames and one bomb frame share a single
 * looping AnimationSet. Touches on a frame, or swipes across the SignatureView hit-tested against
 * each frame's position, cut a fruit: the frame's image swaps, a sound plays, and one point is
 * added. Per-fruit flags stop a fruit from scoring twice until the animation's repeat listener
 * restores every fruit on each second repeat callback. Touching the bomb loads an interstitial ad
 * and posts myblast 1500 ms later, which stops the animations, shows the restart overlay and saves
 * the best score under "best2". retart starts a new round, while home and onBackPressed leave for
 * Start.
 */
package com.example.fruitcutninja;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kyanogen.signatureview.SignatureView;

public class MainActivity extends AppCompatActivity {
/**
 * Six fruit frames, each animated with the same AnimationSet and given its own whole and cut
 * drawables; frameblast is the bomb.
 */
FrameLayout frameLayout;
    FrameLayout frameLayout2;
    FrameLayout frameLayout3;
    FrameLayout frameLayout4;
    FrameLayout frameLayout5;
    FrameLayout frameLayout6;
 FrameLayout frameblast;
    /**
     * Pulses scoreImage on each scored cut; it is built late in onCreate, but is only used from
     * touch callbacks, which run after onCreate returns.
     */
    ObjectAnimator scaleDown;
/**
 * Cut flag for the first fruit: 0 means it can still score in this cycle, 1 means it was already
 * counted; fruitscore2 to fruitscore6 do the same for the other frames.
 */
int fruitscore=0;
    ImageView scoreImage;
    public  Boolean playing=false;
    SignatureView signatureView;
/**
 * restarttextscore is the score line on the restart overlay, separate from the live score in
 * textviewscore.
 */
TextView textviewscore, textviewbest,restarttextscore;
  AnimationSet animation;
  /**
   * best holds the best score known on this screen; myblast and onBackPressed save max(best,
   * score) under "best2", e.g. best 7 and score 9 store 9.
   */
  int score=0,best=0,fruitscore2=0,fruitscore3=0,fruitscore4=0,
          fruitscore5=0,fruitscore6=0;
  /**
   * ring plays the blast sound and cut plays the slice sound; each is released before a new player
   * is created, so only one of each is held at a time.
   */
  MediaPlayer ring;
  // Holds the delayed round ends that bomb hits post, so a restart can drop the ones still waiting.
  Handler blastHandler = new Handler();
 public MediaPlayer cut=null;
  /**
   * Counts repeat callbacks from all child animations together; it is zeroed on restart.
   */
  int repeats=0;
  /**
   * Overlay shown by myblast and hidden at start and by retart.
   */
  ConstraintLayout restart;
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.activity_main);
      frameLayout = findViewById(R.id.framelayout);
      frameLayout2 = findViewById(R.id.framelayout2);
      frameLayout3 = findViewById(R.id.framelayout3);
      frameLayout4 = findViewById(R.id.framelayout4);
      frameLayout5 = findViewById(R.id.framelayout5);
      frameLayout6 = findViewById(R.id.framelayout6);

      frameLayout.setBackgroundResource(R.drawable.wmelon);
      frameLayout2.setBackgroundResource(R.drawable.appple);
      frameLayout3.setBackgroundResource(R.drawable.banana);
      frameLayout4.setBackgroundResource(R.drawable.pear);
      frameLayout5.setBackgroundResource(R.drawable.papple);
      frameLayout6.setBackgroundResource(R.drawable.mango);
      frameblast=findViewById(R.id.framelayoutblast);
      signatureView = findViewById(R.id.mylayout);
      textviewscore = findViewById(R.id.textViewscore);
      textviewbest = findViewById(R.id.textViewbest);
      frameblast.setBackgroundResource(R.drawable.bomb);
      restart = findViewById(R.id.restart);
      restarttextscore = findViewById(R.id.restartscore);
      restart.setVisibility(View.GONE);

   // Reads the saved best so the best label and the best field start from the stored high score,
   // or 0 when nothing is saved yet.
   mPreferences=getSharedPreferences(sharedPrefFile,MODE_PRIVATE);
      int highscore=   mPreferences.getInt("best2",0);
      textviewbest.setText(String.format("%s",highscore));

best=highscore;

      // Swipe handling: the SignatureView draws the finger trail, and this listener checks on each
      // move whether the finger is over a fruit or the bomb.
      signatureView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
           // Lifting the finger wipes the drawn trail, so each swipe starts with a blank canvas.
           if(event.getAction()==MotionEvent.ACTION_UP){
               signatureView.clearCanvas();
           }
              if(event.getAction()==MotionEvent.ACTION_MOVE){
                  // Raw screen coordinates of the pointer are compared with each frame's getX/getY
                  // plus a fixed box, 200 pixels for fruit and 80 for the bomb.
                  float touchX = event.getRawX();
                  float touchY = event.getRawY();
                  float viewX = frameLayout.getX();
                  float viewY=frameLayout.getY();
                  // Example: a frame at (100, 300) counts a touch at (250, 450) as a hit because
                  // 250 ≤ 300 and 450 ≤ 500, but a touch at (310, 450) misses.
                  if(touchX>=viewX && touchX<=viewX+200
                          && touchY>=viewY&& touchY <=viewY+200 ){
                      frameLayout.setBackgroundResource(R.drawable.melon2);
                     if (cut != null) cut.release();
                     cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                      cut.start();


                      // A swipe sends many MOVE events over the same fruit; the flag makes only
                      // the first of them add a point and pulse the score image, while the sound
                      // replays on every event.
                      if (fruitscore == 0) {
                          fruitscore = 1;
                          scaleDown.start();
                          score = score + fruitscore;

                      }
                      textviewscore.setText(String.valueOf(score));
                  }
                  viewX = frameLayout2.getX();
                  viewY=frameLayout2.getY();
                  if(touchX>=viewX && touchX<=viewX+200
                          && touchY>=viewY&& touchY <=viewY+200 ){
                      if (cut != null) cut.release();
                      cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                      cut.start();
                      frameLayout2.setBackgroundResource(R.drawable.aple2);
                      if (fruitscore2 == 0) {
                          fruitscore2 = 1;
                          scaleDown.start();
                          score = score + fruitscore2;
                      }
                      textviewscore.setText(String.valueOf(score));
                  }
                  viewX = frameLayout3.getX();
                  viewY=frameLayout3.getY();
                  if(touchX>=viewX && touchX<=viewX+200
                          && touchY>=viewY&& touchY <=viewY+200 ){
                      frameLayout3.setBackgroundResource(R.drawable.bana2);
                      if (cut != null) cut.release();
                      cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                      cut.start();
                      if (fruitscore3 == 0) {
                          fruitscore3 = 1;
                          scaleDown.start();
                          score = score + fruitscore3;
                      }
                      textviewscore.setText(String.valueOf(score));
                  }
                  viewX = frameLayout4.getX();
                  viewY=frameLayout4.getY();
                  if(touchX>=viewX && touchX<=viewX+200
                          && touchY>=viewY&& touchY <=viewY+200 ){
                      frameLayout4.setBackgroundResource(R.drawable.pear2);
                      if (cut != null) cut.release();
                      cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                      cut.start();
                      if (fruitscore4 == 0) {
                          fruitscore4 = 1;
                          scaleDown.start();
                          score = score + fruitscore4;
                      }
                      textviewscore.setText(String.valueOf(score));
                  }
                  viewX = frameLayout5.getX();
                  viewY=frameLayout5.getY();
                  if(touchX>=viewX && touchX<=viewX+200
                          && touchY>=viewY&& touchY <=viewY+200 ){
                      frameLayout5.setBackgroundResource(R.drawable.paple2);
                      if (cut != null) cut.release();
                      cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                      cut.start();
                      if (fruitscore5 == 0) {
                          fruitscore5 = 1;
                          scaleDown.start();
                          score = score + fruitscore5;
                      }
                      textviewscore.setText(String.valueOf(score));
                  }
                  viewX = frameblast.getX();
                  viewY=frameblast.getY();
                  // The bomb's hit box is 80 pixels instead of 200, so a swipe has to pass closer
                  // to it to set it off.
                  if(touchX>=viewX && touchX<=viewX+80
                          && touchY>=viewY&& touchY <=viewY+80 ) {

                      if (ring != null) ring.release();
                      ring = MediaPlayer.create(getApplicationContext(), R.raw.blastvoice);
                      ring.start();
            // The ad is shown from onAdLoaded, so it appears only once a load succeeds and never
            // before.
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
mInterstitialAd.setAdListener(new AdListener(){
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        mInterstitialAd.show();
    }
});
                      // Each MOVE event inside the bomb box posts another delayed round end, so
                      // one swipe can queue several myblast calls; retart removes them all through
                      // blastHandler.
                      blastHandler.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              myblast();


                          }
                      }, 1500);
                  }
                  viewX = frameLayout6.getX();
                  viewY=frameLayout6.getY();
                  if(touchX>=viewX && touchX<=viewX+200
                          && touchY>=viewY&& touchY <=viewY+200 ){
                      frameLayout6.setBackgroundResource(R.drawable.mango2);
                      if (cut != null) cut.release();
                      cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                      cut.start();
                      if (fruitscore6 == 0) {
                          fruitscore6 = 1;
                          scaleDown.start();
                          score = score + fruitscore6;
                      }
                      textviewscore.setText(String.valueOf(score));
                  }

              }

              // Returning false leaves the event to the SignatureView itself, which is what lets
              // it draw the trail.
              return false;
          }
      });



      // The cast needs anim to have a set as its root element.
      animation = (AnimationSet) AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim);
      // The repeat listener goes on every child animation, so repeats counts callbacks from all of
      // them together.
      for (Animation a : animation.getAnimations()) {

          a.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {

              }

              @Override
              public void onAnimationRepeat(Animation animation) {
                  // Fruit images and score flags are reset on every second repeat callback only:
                  // repeats = 1 keeps the cut state, repeats = 2 restores whole fruit and lets each
                  // one score again.
                  repeats++;
                  // Example: with six child animations each calling back, every second callback
                  // resets all flags, so repeats 1 leaves fruit cut and repeats 2 makes every
                  // fruit whole and able to score again.
                  if (repeats % 2 == 0) {
                      frameLayout.setBackgroundResource(R.drawable.wmelon);
                      frameLayout2.setBackgroundResource(R.drawable.appple);
                      frameLayout3.setBackgroundResource(R.drawable.banana);
                      frameLayout4.setBackgroundResource(R.drawable.pear);
                      frameLayout5.setBackgroundResource(R.drawable.papple);
                      frameLayout6.setBackgroundResource(R.drawable.mango);

                      fruitscore=0;
                      fruitscore2=0;
                      fruitscore3=0;
                      fruitscore4=0;
                      fruitscore5=0;
                      fruitscore6=0;
                  }
              }
          });

      }


      // One AnimationSet instance drives all seven frames, so they move in step and share the same
      // repeat listeners.
      frameLayout.startAnimation(animation);
      frameLayout2.startAnimation(animation);
      frameLayout3.startAnimation(animation);
      frameLayout4.startAnimation(animation);
      frameLayout5.startAnimation(animation);
      frameLayout6.startAnimation(animation);
      frameblast.startAnimation(animation);




      // Direct touch on a fruit: any touch event (down, move or up) cuts it; the flag still limits
      // scoring to one point per cycle.
      frameLayout.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {



           frameLayout.setBackgroundResource(R.drawable.melon2);
              if (cut != null) cut.release();
              cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
              cut.start();

              if (fruitscore == 0) {
                  fruitscore = 1;
                  score = score + fruitscore;
                  scaleDown.start();
              }
              textviewscore.setText(String.valueOf(score));
              // Not consuming the event lets later events of the same gesture keep arriving.
              return false;
          }
      });
      frameLayout2.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              frameLayout2.setBackgroundResource(R.drawable.aple2);
              if (cut != null) cut.release();
              cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
              cut.start();
              if (fruitscore2 == 0) {
                  fruitscore2 = 1;
                  score = score + fruitscore2;
                  scaleDown.start();
              }
              textviewscore.setText(String.valueOf(score));
              return false;
          }
      });
      frameLayout3.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              frameLayout3.setBackgroundResource(R.drawable.bana2);
              if (cut != null) cut.release();
              cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
              cut.start();
              if (fruitscore3 == 0) {
                  fruitscore3 = 1;
                  score = score + fruitscore3;
                  scaleDown.start();
              }
              textviewscore.setText(String.valueOf(score));
              return false;
          }
      });
      frameLayout4.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              frameLayout4.setBackgroundResource(R.drawable.pear2);
              if (cut != null) cut.release();
              cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
              cut.start();
              if (fruitscore4 == 0) {
                  fruitscore4 = 1;
                  score = score + fruitscore4;
                  scaleDown.start();
              }
              textviewscore.setText(String.valueOf(score));
              return false;
          }
      });

      frameLayout5.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              frameLayout5.setBackgroundResource(R.drawable.paple2);
              if (cut != null) cut.release();
              cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
              cut.start();
              if (fruitscore5 == 0) {
                  fruitscore5 = 1;
                  score = score + fruitscore5;
                  scaleDown.start();
              }
              textviewscore.setText(String.valueOf(score));
              return false;
          }
      });
      frameLayout6.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              frameLayout6.setBackgroundResource(R.drawable.mango2);
              if (cut != null) cut.release();
              cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
              cut.start();
              if (fruitscore6 == 0) {
                  fruitscore6 = 1;
                  score = score + fruitscore6;
                  scaleDown.start();
              }
              textviewscore.setText(String.valueOf(score));
              return false;
          }
      });
scoreImage=findViewById(R.id.scoreimage);
   // Scales the score image to 2x over 200 ms, then the single REVERSE repeat brings it back,
   // about 400 ms per pulse.
   scaleDown=ObjectAnimator.ofPropertyValuesHolder(scoreImage,
              PropertyValuesHolder.ofFloat("scaleX",2.0f),
              PropertyValuesHolder.ofFloat("scaleY",2.0f));
      scaleDown.setDuration(200);
      scaleDown.setRepeatCount(1);
      scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
      // A direct bomb touch also swaps in the blast image before the same ad and delayed round-end
      // steps as the swipe path.
      frameblast.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              frameblast.setBackgroundResource(R.drawable.blast);
              if (ring != null) ring.release();
              ring = MediaPlayer.create(getApplicationContext(), R.raw.blastvoice);
              ring.start();
              mInterstitialAd.loadAd(new AdRequest.Builder().build());
              mInterstitialAd.setAdListener(new AdListener(){
                  @Override
                  public void onAdLoaded() {
                      super.onAdLoaded();
                      mInterstitialAd.show();
                  }
              });
              blastHandler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      myblast();


                  }
              }, 1500);

              return false;
          }
      });

        // The ad object is created last, but it is only reached from touch callbacks, which run
        // after onCreate has finished.
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); }

        /**
         * Ends a round: shows the overlay with the final score, stops every frame's animation so
         * no more repeats reset the fruit, and saves the best score.
         */
        public void myblast(){

            restart.setVisibility(View.VISIBLE);
            restarttextscore.setText("Your Score:"+String.valueOf(score));
            frameLayout.clearAnimation();
            frameLayout2.clearAnimation();
            frameLayout3.clearAnimation();
            frameLayout4.clearAnimation();
            frameLayout5.clearAnimation();
            frameLayout6.clearAnimation();
            frameblast.clearAnimation();
            // Keeps best at the highest score seen, so a lower round never replaces the saved
            // best.
            if(best<score){
            best=score;
            }
            // apply() writes in the background, but retart's read of "best2" in the same process
            // already sees the new value.
            SharedPreferences.Editor preferencesEditor = mPreferences.edit();
            preferencesEditor.putInt("best2", best);
            preferencesEditor.apply();

        }
    /**
     * mPreferences is set in onCreate and again in retart, both times from sharedPrefFile with
     * MODE_PRIVATE.
     */
    private InterstitialAd mInterstitialAd;
    private SharedPreferences mPreferences;
    private String sharedPrefFile =
            "com.example.android.hellosharedprefs";


        /**
         * Button handler that opens the start screen and stops the blast sound.
         */
        public  void home(View v){
        Intent home=new Intent(MainActivity.this,Start.class);
        startActivity(home);
ring.stop();
        }
/**
 * Button handler for a new round: drops round ends still waiting from the last bomb hit, clears
 * score, cut flags and the repeat counter, hides the overlay, restarts the animations and shows the
 * freshly saved best.
 */
public void retart(View v){
// Pending round ends are removed before the score is zeroed, so a late myblast cannot show the
// overlay over the new round.
ring.stop();
    blastHandler.removeCallbacksAndMessages(null);
    score=0;
    // Clearing every flag lets each fruit score again in the new round.
    fruitscore=fruitscore2=fruitscore3=fruitscore4=fruitscore5=fruitscore6=0;
    textviewscore.setText(String.valueOf(score));
        // Zeroing repeats realigns the every-second-repeat reset with the restarted animation.
        repeats = 0;
        restart.setVisibility(View.GONE);
            // Animations are started again here because myblast cleared them from every frame.
            frameLayout.startAnimation(animation);
            frameLayout2.startAnimation(animation);
            frameLayout3.startAnimation(animation);
            frameLayout4.startAnimation(animation);
            frameLayout5.startAnimation(animation);
            frameLayout6.startAnimation(animation);
            frameblast.startAnimation(animation);

    // Shows the best saved by myblast; the best field itself is kept across rounds and is not
    // reloaded.
    mPreferences=getSharedPreferences(sharedPrefFile,MODE_PRIVATE);
    int highscore=   mPreferences.getInt("best2",0);
    textviewbest.setText(String.format("%s",highscore));
 // Whole fruit and the bomb images are restored, since cut and blast images remain from the last
 // round.
 frameblast.setBackgroundResource(R.drawable.bomb);
    frameLayout.setBackgroundResource(R.drawable.wmelon);
    frameLayout2.setBackgroundResource(R.drawable.appple);
    frameLayout3.setBackgroundResource(R.drawable.banana);
    frameLayout4.setBackgroundResource(R.drawable.pear);
    frameLayout5.setBackgroundResource(R.drawable.papple);
    frameLayout6.setBackgroundResource(R.drawable.mango);
}
    /**
     * Back goes to the start screen; before finishing, it stops all animations and saves max(best,
     * score), so leaving in the middle of a round still keeps a new high score.
     */
    public void onBackPressed() {
        Intent home=new Intent(MainActivity.this,Start.class);
        startActivity(home);
    frameLayout.clearAnimation();
        frameLayout2.clearAnimation();
        frameLayout3.clearAnimation();
        frameLayout4.clearAnimation();
        frameLayout5.clearAnimation();
        frameLayout6.clearAnimation();
        frameblast.clearAnimation();
        if(best<score){
            best=score;
        }
        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putInt("best2", best);
        preferencesEditor.apply();
        // Calling super last finishes this activity only after the best score has been written.
        super.onBackPressed();
    }


}
