/*
 * Runs one timed fruit-cutting round on a single screen. Six frame layouts show fruit images and
 * all play one shared animation. A fruit is cut either by a swipe across the signature view that
 * passes over its box, or by touching the fruit directly. A cut swaps in the cut image, plays a
 * sound, pulses the score image and adds one point, but only once per fruit until the animation's
 * repeat listener restores the whole fruits and clears the per-fruit flags. A countdown timer ends
 * the round by calling myblast, which shows the restart panel, stops the animations, saves the
 * higher of best and score under "best2" and loads an interstitial ad. retart starts a new round,
 * while home and the back button open Start.
 */
package com.example.fruitcutninja;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * All game state lives in fields shared by the timer, the touch listeners and the animation
 * listener, and every callback runs on the UI thread.
 */
public class MainActivity2 extends AppCompatActivity {
    /**
     * One layout per fruit; each layout's position (getX/getY) also serves as the corner of that
     * fruit's 200-pixel hit box in the swipe handler.
     */
    FrameLayout frameLayout,frameLayout2,frameLayout3,frameLayout4,frameLayout5,frameLayout6;
    /**
     * Each fruitscoreN flag is 0 while its fruit is whole and 1 once it has been cut; score is the
     * running total for the current round.
     */
    int fruitscore=0,score=0,best=0;
    int fruitscore2=0;
    int fruitscore3=0;
    int fruitscore4=0;
    int fruitscore5=0;
    /**
     * repeats counts onAnimationRepeat calls and decides when the fruits are restored.
     */
    int fruitscore6=0,repeats=0;
    SignatureView signatureView;
    TextView textviewscore,textviewbest,textviewscore2,restarttextscore;
    ConstraintLayout restart;
    private InterstitialAd mInterstitialAd;
    private SharedPreferences mPreferences;
   /**
    * Name of the private preferences file; the key "best2" inside it stores the best score between
    * sessions.
    */
   private String sharedPrefFile =
           "com.example.android.hellosharedprefs";
    /**
     * A single player is reused for every cut sound: each cut releases the previous instance
     * before creating a new one, so at most one player is held at a time.
     */
    MediaPlayer cut;
    ImageView scoreImage;
    /**
     * Built at the end of onCreate and started on every scoring cut.
     */
    ObjectAnimator scaleDown;
    AnimationSet animation;
    /**
     * retart replaces this reference with a new timer, and onBackPressed cancels whichever timer
     * it holds at that moment.
     */
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the window feature request is
        // rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_main2);
        frameLayout = findViewById(R.id.framelayout);
        frameLayout2 = findViewById(R.id.framelayout2);
        frameLayout3 = findViewById(R.id.framelayout3);
        frameLayout4 = findViewById(R.id.framelayout4);
        frameLayout5 = findViewById(R.id.framelayout5);
        frameLayout6 = findViewById(R.id.framelayout6);


        // Whole-fruit images for the start of the round; each cut swaps in a cut image until the
        // next reset.
        frameLayout.setBackgroundResource(R.drawable.wmelon);
        frameLayout2.setBackgroundResource(R.drawable.appple);
        frameLayout3.setBackgroundResource(R.drawable.banana);
        frameLayout4.setBackgroundResource(R.drawable.pear);
        frameLayout5.setBackgroundResource(R.drawable.papple);
        frameLayout6.setBackgroundResource(R.drawable.mango);



        signatureView = findViewById(R.id.mylayout);
        textviewscore = findViewById(R.id.textViewscore);
        textviewbest = findViewById(R.id.textViewbest);

        textviewscore2 = findViewById(R.id.textViewscore2);

        //game overveiw date declaration
        restart = findViewById(R.id.restart);
        restarttextscore = findViewById(R.id.restartscore);
        // The game-over panel stays hidden until myblast makes it visible.
        restart.setVisibility(View.GONE);

        //time count till 30 seconds with 1 second count
        timer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                textviewscore2.setText("Time: "+millisUntilFinished / 1000);
            }
            public void onFinish() {
                textviewscore2.setText("Time: 0");
                myblast();
            }
        }.start();



        // On the first run no "best2" key exists yet, so the default 0 is used.
        mPreferences = getSharedPreferences(sharedPrefFile, MODE_PRIVATE);
        int highscore = mPreferences.getInt("best2", 0);
        textviewbest.setText(String.format("%s", highscore));
       // best holds the best score known so far. It is raised only when a round's score beats it.
       best = highscore;
        // The swipe surface handles the whole drag. ACTION_UP wipes the drawn trail, and each
        // ACTION_MOVE event is tested against all six fruit boxes.
        signatureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                   signatureView.clearCanvas();
                }


                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Raw screen coordinates are compared against each layout's X/Y, and a hit
                    // needs the touch to fall in a 200-pixel square from that corner. E.g. with a
                    // fruit at (100, 300), a touch at (250, 450) hits, but (301, 450) misses
                    // because 301 > 100 + 200.
                    final float touchX = event.getRawX();
                    final float touchY = event.getRawY();
                    float viewX = frameLayout.getX();
                    float viewY = frameLayout.getY();
                    if ((touchX >= viewX) && (touchX <= (viewX + 200) && touchY >= viewY && touchY <= viewY + 200)) {

                        frameLayout.setBackgroundResource(R.drawable.melon2);
                        // Every hit, even on a fruit that is already cut, restarts the sound and
                        // re-sets the cut image. Only the flag check below limits scoring.
                        if (cut != null) cut.release();
                        cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                        cut.start();
                        // The flag allows one point per fruit per reset cycle. E.g. with a score
                        // of 3, the first move over the melon makes it 4, and further move events
                        // over it leave it at 4 until the flags are cleared.
                        if (fruitscore == 0) {
                            fruitscore = 1;
                            scaleDown.start();
                            score = score + fruitscore;
                        }
                        // Writes "best2" with the current value of best, which this handler does
                        // not change.
                        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
                        preferencesEditor.putInt("best2", best);
                        preferencesEditor.apply();
                        textviewscore.setText(String.valueOf(score));
                    }
                    float viewX2 = frameLayout2.getX();
                    float viewY2 = frameLayout2.getY();
                    if ((touchX >= viewX2) && (touchX <= (viewX2 + 200) && touchY >= viewY2 && touchY <= viewY2 + 200)) {

                        frameLayout2.setBackgroundResource(R.drawable.aple2);
                        if (cut != null) cut.release();
                        cut = MediaPlayer.create(getApplicationContext(), R.raw.cutvoice);
                        cut.start();
                        if (fruitscore2 == 0) {
                            fruitscore2 = 1;
                            scaleDown.start();
                            score = score + fruitscore2;
                        }
                        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
                        preferencesEditor.putInt("best2", best);
                        preferencesEditor.apply();
                        textviewscore.setText(String.valueOf(score));
                    }
                    float viewX3 = frameLayout3.getX();
                    float viewY3 = frameLayout3.getY();
                    // The third to sixth fruits follow the same steps as the first two but skip
                    // the preferences write.
                    if ((touchX >= viewX3) && (touchX <= (viewX3 + 200) && touchY >= viewY3 && touchY <= viewY3 + 200)) {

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
                    float viewX4 = frameLayout4.getX();
                    float viewY4 = frameLayout4.getY();
                    if ((touchX >= viewX4) && (touchX <= (viewX4 + 200) && touchY >= viewY4 && touchY <= viewY4 + 200)) {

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
                    float viewX5 = frameLayout5.getX();
                    float viewY5 = frameLayout5.getY();
                    if ((touchX >= viewX5) && (touchX <= (viewX5 + 200) && touchY >= viewY5 && touchY <= viewY5 + 200)) {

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
                    float viewX6 = frameLayout6.getX();
                    float viewY6 = frameLayout6.getY();
                    if ((touchX >= viewX6) && (touchX <= (viewX6 + 200) && touchY >= viewY6 && touchY <= viewY6 + 200)) {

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
                // Returning false leaves the event unconsumed, so SignatureView's own touch
                // handling still runs and draws the stroke.
                return false;
            }

        });

        // The cast requires the root of R.anim.anim to be a set. The listener goes on each child
        // animation rather than on the set itself.
        animation = (AnimationSet) AnimationUtils.loadAnimation(MainActivity2.this, R.anim.anim);
        for (Animation a : animation.getAnimations()) {
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                    // repeats counts the callbacks from all children together. With a single
                    // child, fruits reset on every second repeat (repeats = 2, 4, ...).
                    repeats++;
                    // On every even count all six fruits become whole again and every flag returns
                    // to 0, so each fruit can score again. score itself keeps growing across
                    // cycles.
                    if (repeats % 2 == 0) {
                        frameLayout.setBackgroundResource(R.drawable.wmelon);
                        frameLayout2.setBackgroundResource(R.drawable.appple);
                        frameLayout3.setBackgroundResource(R.drawable.banana);
                        frameLayout4.setBackgroundResource(R.drawable.pear);
                        frameLayout5.setBackgroundResource(R.drawable.papple);
                        frameLayout6.setBackgroundResource(R.drawable.mango);

                        fruitscore = 0;
                        fruitscore2 = 0;
                        fruitscore3 = 0;
                        fruitscore4 = 0;
                        fruitscore5 = 0;
                        fruitscore6 = 0;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
        }
        // One AnimationSet instance is started on all six layouts, so they move in step and its
        // listeners fire for all of them together.
        frameLayout.startAnimation(animation);
        frameLayout2.startAnimation(animation);
        frameLayout3.startAnimation(animation);
        frameLayout4.startAnimation(animation);
        frameLayout5.startAnimation(animation);
        frameLayout6.startAnimation(animation);




        // These direct-touch listeners run for every action (down, move and up), so a single tap
        // can call them several times, and the flag keeps the point to one. They also return false
        // and leave the event unconsumed.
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
///animation strt
        scoreImage = findViewById(R.id.scoreimage);
       // Scales the score image to 2x over 200 ms, then plays it back once in reverse, giving a
       // 400 ms pulse. The touch handlers call scaleDown.start(), so they rely on this assignment
       // having run before the first cut.
       scaleDown= ObjectAnimator.ofPropertyValuesHolder(scoreImage,
                PropertyValuesHolder.ofFloat("scaleX", 2f),
                PropertyValuesHolder.ofFloat("scaleY", 2f));
        scaleDown.setDuration(200);

        scaleDown.setRepeatCount(1);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

        ///animation end
mInterstitialAd  = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }
/**
 * Game-over step, called from the timer's onFinish when a round's countdown reaches zero.
 */
public  void myblast () {
    restart.setVisibility(View.VISIBLE);
    restarttextscore.setText("Your Score:" + String.valueOf(score));
    // clearAnimation stops the fruit motion, and with it the repeat callbacks that would restore
    // the fruits.
    frameLayout.clearAnimation();
    frameLayout2.clearAnimation();
    frameLayout3.clearAnimation();
    frameLayout4.clearAnimation();
    frameLayout5.clearAnimation();
    frameLayout6.clearAnimation();
    // Keeps the larger of the stored best and this round's score. A lower score leaves best
    // unchanged.
    if(best<score){
        best=score;
    }

   // apply() writes asynchronously, and retart later reads "best2" back to show the new best.
   SharedPreferences.Editor preferencesEditor = mPreferences.edit();
    preferencesEditor.putInt("best2", best);
    preferencesEditor.apply();
    //////add shows
    AdRequest adRequest= new AdRequest.Builder().build();
    mInterstitialAd.loadAd(adRequest);
    mInterstitialAd.setAdListener(new AdListener(){
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            mInterstitialAd.show();
        }
    });


}

    /**
     * Opens the Start activity; nothing here touches the timer, the score or the preferences.
     */
    public void home(View view) {

        Intent homeintent = new Intent(MainActivity2.this, Start.class);
        startActivity(homeintent);
    }




    /**
     * Starts a fresh round lasting 60 s rather than the first round's 30 s. It resets score, cut
     * flags and the repeat counter, then restarts the shared animation.
     */
    public void retart(View view) {
        // The field now holds this new 60 s timer, whose ticks use the same whole-second display
        // as the first round's timer.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {

                textviewscore2.setText("Time: " + millisUntilFinished / 1000);

            }

            public void onFinish() {
                textviewscore2.setText("Time: "+0);
                myblast();

            }
        }.start();

        // Resetting repeats restarts the even/odd count, so the first fruit reset comes after two
        // repeat callbacks again.
        score=0;
        // A chained assignment sets all six per-fruit flags to 0, so every fruit can score in the
        // new round.
        fruitscore=fruitscore2=fruitscore3=fruitscore4=fruitscore5=fruitscore6=0;
        textviewscore.setText(String.valueOf(score));
        repeats=0;
        restart.setVisibility(View.GONE);
        frameLayout.startAnimation(animation);
        frameLayout2.startAnimation(animation);
        frameLayout3.startAnimation(animation);
        frameLayout4.startAnimation(animation);
        frameLayout5.startAnimation(animation);
        frameLayout6.startAnimation(animation);


        // Re-reads "best2" so the best label shows the value myblast just saved, e.g. 7 after a
        // round that scored 7 and beat a stored 5.
        mPreferences = getSharedPreferences(sharedPrefFile, MODE_PRIVATE);
        int highscore = mPreferences.getInt("best2", 0);
        textviewbest.setText(String.format("%s", highscore));

        // Puts back the whole-fruit images, since cut images from the last round stay on screen
        // after the animations are cleared.
        frameLayout.setBackgroundResource(R.drawable.wmelon);
        frameLayout2.setBackgroundResource(R.drawable.appple);
        frameLayout3.setBackgroundResource(R.drawable.banana);
        frameLayout4.setBackgroundResource(R.drawable.pear);
        frameLayout5.setBackgroundResource(R.drawable.papple);
        frameLayout6.setBackgroundResource(R.drawable.mango);

    }@Override
    public void onBackPressed() {

        // Stops the countdown and saves the best score before leaving, as myblast does, so backing
        // out mid-round still keeps a higher score.
        Intent homeintent = new Intent(MainActivity2.this, Start.class);
        startActivity(homeintent);
        timer.cancel();
        frameLayout.clearAnimation();
        frameLayout2.clearAnimation();
        frameLayout3.clearAnimation();
        frameLayout4.clearAnimation();
        frameLayout5.clearAnimation();
        frameLayout6.clearAnimation();
        if(best<score){
            best=score;
        }

        SharedPreferences.Editor preferencesEditor = mPreferences.edit();
        preferencesEditor.putInt("best2", best);
        preferencesEditor.apply();
        super.onBackPressed();
    }

}
