/*
 * Runs a letter-tile puzzle screen. onCreate reads records from DatabaseHandler, builds one answer
 * slot per character of the first record's word, and lays out two rows of eight letter buttons
 * whose letters are the first 16 characters of that record's hint. Tapping a letter button calls
 * Animation, which slides it onto the first empty slot through MoveFirstplace, disables it and
 * copies its tag and text into the slot; onClick keeps the travel offset in startX and startY
 * under the button's number. Tapping a filled slot sends its button back through singletext and
 * SingleDeleteFirst using that stored offset. The cancel button returns every placed button and
 * empties all slots through CancelAllButton. Slot tags are the shared state: 0 marks an empty
 * slot, and 1 to 16 names the button sitting on it.
 */
package com.norlatia.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlatia.latestsongpopquiz.Bean.Bean_DatabaseGuessSongName;
import com.norlatia.latestsongpopquiz.Database.DatabaseHandler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the click listener for all sixteen letter buttons and every answer slot; onClick tells
 * them apart by view id.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Answer slots, one per character of the first record's word; index i holds the TextView with
     * id 31 + i, whose tag is 0 when empty or the number (1 to 16) of the button placed on it.
     */
    TextView[] dynamicTextView;
    Button mDynamicButton;
    private Context mContext = this;
    public static String responsecode = null;
    /**
     * Source of the button letters: charAt(0..7) fills the top row and charAt(8..15) the bottom
     * row, so this string needs at least 16 characters or onCreate throws
     * StringIndexOutOfBoundsException.
     */
    static StringBuilder Stringtomatch;
    Random ran = new Random();
    /**
     * Concatenated slot texts, rebuilt by Animation whenever the last slot holds a letter after a
     * move.
     */
    static StringBuilder answer;
    DatabaseHandler obj_db;
    ArrayList<Bean_DatabaseGuessSongName> al_song = null;
    /**
     * str_hint of each loaded record in the order returned; only element 0 is read in this class.
     */
    ArrayList<String> al_DataList = new ArrayList<String>();

    /**
     * Side length in pixels of each square answer slot, and also the size a button is given once
     * it lands on a slot.
     */
    int txtview_width;
    RelativeLayout rlayout, rlayout1, relativeLayout3;
    /**
     * Side of a letter button, screen width / 10; SingleDeleteFirst and CancelAll restore this
     * size when a button returns home.
     */
    int btn_width;
    /**
     * Y positions of the slot row and the two button rows, all derived from percent in onCreate.
     */
    int text_view_margin;
    int button_margin_top;
    int button_margin_bottom;
    /**
     * Next Stringtomatch index for the top row; bottomCharIndex starts at 8 so the bottom row
     * continues where the top row's eight letters stop.
     */
    int charIndex = 0;
    int bottomCharIndex = 8;
    int counter = 0;
    ArrayList<String> DataList = new ArrayList<String>();
    protected int selectedIndex;
    /**
     * Offset from each button's home position to the slot it last moved to, indexed by button
     * number minus one; SingleDeleteFirst and CancelAll animate back from these values.
     */
    float[] startX = new float[16];
    float[] startY = new float[16];
    TextView txt_hint_;
    Button move, move2, move3, move4, mDynamicButton2,
            mDynamicButton3, mDynamicButton4, mDynamicButton5,
            mDynamicButton6, mDynamicButton7, mDynamicButton8,
            mDynamicButton9, mDynamicButton10, mDynamicButton11,
            mDynamicButton12, mDynamicButton13, mDynamicButton14,
            mDynamicButton15, mDynamicButton16, mDynamicButton1;
    /**
     * Offsets from the most recent Animation call; they keep their previous values when that call
     * finds no empty slot.
     */
    static float x, y;
    ImageButton cancelButton;
    LinearLayout.LayoutParams params;
    LinearLayout lin_top;
    String spareText1, spareText2, spareText3, spareText4, spareText5,
            spareText6, spareText7, spareText8, spareText9, spareText10,
            spareText11;
    /**
     * Pixel height given to the button area at the bottom of the screen, chosen in onCreate as a
     * density-dependent share of the screen height.
     */
    private int percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        obj_db = new DatabaseHandler(MainActivity.this.getApplicationContext());
        // getRecordlevel3 must return at least one record: the slot count and the button letters
        // come from al_song.get(0), and an empty list throws at the first get(0).
        al_song = obj_db.getRecordlevel3();

        for (int i = 0; i < al_song.size(); i++) {
            al_DataList.add(al_song.get(i).str_hint);
        }

        dynamicTextView = new TextView[al_song.get(0).str_word.length()];

        lin_top = (LinearLayout) findViewById(R.id.relative_lay);
        answer = new StringBuilder();

        // Letters for all sixteen buttons are taken from this copy of the first record's hint.
        Stringtomatch = new StringBuilder(al_DataList.get(0));


        rlayout1 = (RelativeLayout) findViewById(R.id.relativeLayout2);

        relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);

        Point size = new Point();
        Display display = getWindowManager().getDefaultDisplay();

        // size.x and size.y now hold the display width and height in pixels.
        display.getSize(size);

        int width=size.x;
        // Width available to the slot row: screen width less 15 px, e.g. 1080 - 15 = 1065.
        width=width-15;

        int button_width = size.x;
        // One tenth of the screen width, e.g. 108 px on a 1080 px display; used for the cancel
        // button and the bottom-row buttons.
        int cell_width = button_width / 10;
        RelativeLayout.LayoutParams b1lp = new RelativeLayout.LayoutParams(cell_width, cell_width);



        // Layout proportions depend on the screen density
        Resources resources = getResources();
        // The density is turned into a string so 0.75 is matched as text; the other branches
        // compare the float directly, and any density not listed, such as 1.5, falls to the final
        // else.
        String dp = resources.getDisplayMetrics().density + "";
        if(dp.equals("0.75")){
            percent = (size.y*40)/100;
            text_view_margin = ((int)(percent * 12.5)/100);
            button_margin_top = (percent*45)/100;
            button_margin_bottom = (percent*50)/100;
            b1lp.setMargins(0, text_view_margin, 0, 0);

            Log.d("percent----", percent + "");

        }else{
            if(resources.getDisplayMetrics().density == 1){
                percent = (size.y*32)/100;
                text_view_margin = ((int)(percent * 12.5)/100);
                button_margin_top = (percent*40)/100;
                button_margin_bottom = (percent*60)/100;
                b1lp.setMargins(0, text_view_margin, 0, 0);

                Log.d("percent----", percent + "");
            }else if(resources.getDisplayMetrics().density == 2){
                percent = (size.y*30)/100;
                text_view_margin = ((int)(percent * 12.5)/100);
                button_margin_top = (percent*40)/100;
                button_margin_bottom = (percent*60)/100;
                b1lp.setMargins(0, text_view_margin, 0, 0);

            }else if(resources.getDisplayMetrics().density == 3){
                percent = (size.y*25)/100;
                text_view_margin = ((int)(percent * 12.5)/100);
                button_margin_top = (percent*40)/100;
                button_margin_bottom = (percent*60)/100;
                b1lp.setMargins(0, text_view_margin, 0, 0);

            }else{
                percent = (size.y*40)/100;
                text_view_margin = ((int)(percent * 12.5)/100);
                button_margin_top = (percent*45)/100;
                button_margin_bottom = (percent*65)/100;
                b1lp.setMargins(0, text_view_margin, 0, 0);

            }
        }

        RelativeLayout.LayoutParams lay_lin_height = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,percent);
        lay_lin_height.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout.LayoutParams lay_height = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,size.y-percent);
        lay_height.addRule(RelativeLayout.ABOVE);

        // The top area gets whatever height the bottom share leaves, e.g. 1920 - 576 = 1344 px at
        // density 2.
        lin_top.setLayoutParams(lay_height);

        Log.d("height----",size.y+"");


        // Answer slots, ids 31 and up
        for (int i = 0; i < al_song.get(0).str_word.length(); i++) {

            dynamicTextView[i] = new TextView(this.getApplicationContext());

            // Slot size is width / (length + 3), e.g. 1065 / (5 + 3) = 133 px for a five-letter
            // word on a 1080 px screen.
            int width_text_view = al_song.get(0).str_word.length();


            txtview_width = (width / (width_text_view +3));


            dynamicTextView[i].setGravity(Gravity.CENTER);
            // Ids from 31 upward let onClick map a slot click back to its index as id - 31.
            dynamicTextView[i].setId(i + 1 + 30);
            // Slots sit side by side with 2 px gaps: slot i starts at i * txtview_width + (i + 1)
            // * 2, so with 133 px slots slot 2 starts at 266 + 6 = 272.
            dynamicTextView[i].setX(((i * txtview_width) + ((i + 1) * 2)));
            dynamicTextView[i].setY(text_view_margin);
            // Alpha is 0, so text copied into a slot is not drawn; the letter seen over a filled
            // slot is the button drawn there.
            dynamicTextView[i].setTextColor(Color.parseColor("#00000000"));
            dynamicTextView[i].setBackgroundResource(R.drawable.alphabet_empty_button_yellow);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    txtview_width, txtview_width);

            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            RelativeLayout rl = new RelativeLayout(this.getApplicationContext());

            dynamicTextView[i].setLayoutParams(lp);
            // Tag 0 marks the slot as empty; Animation fills the lowest slot whose tag is still 0.
            dynamicTextView[i].setTag(0);

            relativeLayout3.addView(dynamicTextView[i]);

            rlayout1.addView(rl);

            // A new ImageButton is made on every pass, but only the one from the final pass is
            // added after the loop and wired to CancelAllButton; with a zero-length word the loop
            // never runs and cancelButton is still null there.
            cancelButton = new ImageButton(this);


            // b1lp is the same object on every pass; it keeps the top margin text_view_margin set
            // in the density branch and places the button at the parent's right edge.
            b1lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cancelButton.setBackgroundResource(R.drawable.cancel_alphabet_icon);
            cancelButton.setLayoutParams(b1lp);

        }
        rlayout1.addView(cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CancelAllButton();
            }
        });
        // First row of letter buttons, ids 10..17, each over a gray placeholder
        for (int i = 9; i < 17; i++) {

            int button_width1 = size.x;
            btn_width = button_width1 / 10;
            mDynamicButton = new Button(this);

            mDynamicButton.setId(i + 1);

            mDynamicButton.setX(((i - 9) * 55 + 10));

            // Column c = i - 9 lands at c * btn_width + (c + 1) * 5, e.g. column 3 with 108 px
            // buttons at 324 + 20 = 344.
            mDynamicButton.setX(((i - 9) * btn_width + (i - 9 + 1)
                    * 5));
            // Top-row buttons share one y, e.g. 230 px at density 2 on a 1920 px screen.
            mDynamicButton.setY(button_margin_top);
            Log.d("Y_pixel",button_margin_top + "");
            mDynamicButton.setBackgroundResource(R.drawable.alphabet_button);
            RelativeLayout.LayoutParams b1lp1 = new RelativeLayout.LayoutParams(
                    btn_width, btn_width);
            mDynamicButton.setLayoutParams(b1lp1);

            mDynamicButton
                    .setText(String.valueOf(Stringtomatch.charAt(charIndex)));
            mDynamicButton.setTextSize(20);
            mDynamicButton.setPadding(-10, -10, -10, -10);
            // Tag is the button number, 1 to 8 in this row; it is copied into a slot's tag when
            // the button lands there, and singletext maps it back to mDynamicButton1 to
            // mDynamicButton8.
            mDynamicButton.setTag(charIndex + 1);
            mDynamicButton.setTextColor(Color.BLUE);

            int button_width2 = size.x;
            btn_width = button_width2 / 10;
            // Gray placeholder at the same spot and size, which stays in place as the letter
            // button's empty home when the button moves away.
            Button mDynamicButton1 = new Button(this);
            mDynamicButton1.setX(((i - 9) * 55 + 10));

            mDynamicButton1.setX(((i - 9) * btn_width + (i - 9 + 1)
                    * 5));
            mDynamicButton1.setY(button_margin_top);
            Log.d("Y_pixel",button_margin_top + "");
            mDynamicButton1
                    .setBackgroundResource(R.drawable.alphabet_empty_button_gray);
            mDynamicButton1.setLayoutParams(b1lp1);
            mDynamicButton1.setPadding(-10, -10, -10, -10);
            charIndex++;
            // The placeholder is added first so the letter button is drawn above it.
            rlayout1.addView(mDynamicButton1);
            rlayout1.addView(mDynamicButton);
        }
        // Second row of letter buttons, ids 18..25
        for (int j = 17; j < 25; j++) {

            int button_width2 = size.x;
            btn_width = button_width2 / 10;
            mDynamicButton = new Button(this);
            // Ids 18 to 25; the tags 9 to 16 follow from bottomCharIndex running from 8 to 15.
            mDynamicButton.setId(j + 1);


            mDynamicButton.setX(((j - 17) * btn_width + (j - 17 + 1)
                    * 5));
            mDynamicButton.setY(button_margin_bottom);
            mDynamicButton
                    .setText(String.valueOf(Stringtomatch.charAt(bottomCharIndex)));
            mDynamicButton.setTextSize(20);
            mDynamicButton.setPadding(-20, -10, -10, -10);
            mDynamicButton.setBackgroundResource(R.drawable.alphabet_button);
            // cell_width and btn_width are both size.x / 10, so both rows get the same button
            // size.
            RelativeLayout.LayoutParams b1lpedit1 = new RelativeLayout.LayoutParams(
                    cell_width, cell_width);
            mDynamicButton.setLayoutParams(b1lpedit1);
            mDynamicButton.setTag(bottomCharIndex + 1);
            mDynamicButton.setTextColor(Color.BLUE);
            mDynamicButton.setGravity(Gravity.CENTER);

            int button_width3 = size.x;
            btn_width = button_width3 / 10;
            Button mDynamicButton1 = new Button(this);

            // Same column formula as the top row, only at y = button_margin_bottom, e.g. 345 px at
            // density 2 on a 1920 px screen.
            mDynamicButton1.setX((btn_width * (j - 17)
                    + (j - 17 + 1) * 5));
            mDynamicButton1.setY(button_margin_bottom);
            mDynamicButton1.setPadding(-10, -10, -10, -10);
            mDynamicButton1
                    .setBackgroundResource(R.drawable.alphabet_empty_button_gray);
            mDynamicButton1.setLayoutParams(b1lpedit1);
            bottomCharIndex++;
            rlayout1.addView(mDynamicButton1);
            rlayout1.addView(mDynamicButton);
        }



        // Fetching the buttons by id makes field mDynamicButtonN the button with id 9 + N and tag
        // N; singletext, onClick and CancelAllButton rely on this numbering. The mDynamicButton1
        // declared inside the loops is a separate local variable.
        mDynamicButton1 = (Button) rlayout1.findViewById(10);
        mDynamicButton1.setOnClickListener(this);
        mDynamicButton2 = (Button) rlayout1.findViewById(11);
        mDynamicButton2.setOnClickListener(this);

        mDynamicButton3 = (Button) rlayout1.findViewById(12);
        mDynamicButton3.setOnClickListener(this);

        mDynamicButton4 = (Button) rlayout1.findViewById(13);
        mDynamicButton4.setOnClickListener(this);

        mDynamicButton5 = (Button) rlayout1.findViewById(14);
        mDynamicButton5.setOnClickListener(this);

        mDynamicButton6 = (Button) rlayout1.findViewById(15);
        mDynamicButton6.setOnClickListener(this);

        mDynamicButton7 = (Button) rlayout1.findViewById(16);
        mDynamicButton7.setOnClickListener(this);

        mDynamicButton8 = (Button) rlayout1.findViewById(17);
        mDynamicButton8.setOnClickListener(this);

        mDynamicButton9 = (Button) rlayout1.findViewById(18);
        mDynamicButton9.setOnClickListener(this);

        mDynamicButton10 = (Button) rlayout1.findViewById(19);
        mDynamicButton10.setOnClickListener(this);

        mDynamicButton11 = (Button) rlayout1.findViewById(20);
        mDynamicButton11.setOnClickListener(this);

        mDynamicButton12 = (Button) rlayout1.findViewById(21);
        mDynamicButton12.setOnClickListener(this);

        mDynamicButton13 = (Button) rlayout1.findViewById(22);
        mDynamicButton13.setOnClickListener(this);

        mDynamicButton14 = (Button) rlayout1.findViewById(23);
        mDynamicButton14.setOnClickListener(this);

        mDynamicButton15 = (Button) rlayout1.findViewById(24);
        mDynamicButton15.setOnClickListener(this);

        mDynamicButton16 = (Button) rlayout1.findViewById(25);
        mDynamicButton16.setOnClickListener(this);



        // Every slot gets the activity as click listener so tapping it can return its letter.
        for (int i = 0; i < al_song.get(0).str_word.length(); i++) {
            dynamicTextView[i] = (TextView) findViewById(i + 1 + 30);
            dynamicTextView[i].setOnClickListener(this);


        }
    }

    /**
     * Animates btn onto txt and marks the slot filled by the same steps as MoveFirstplace.
     */
    public void MoveFirstplace1(TextView txt, final Button btn, int n) {
        TranslateAnimation transAnimation = new TranslateAnimation(0, txt.getX() - btn.getX(), 0,
                txt.getY() - btn.getY());
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        btn.bringToFront();
        transAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                int txt_view_height = txtview_width;
                int txt_view_width = txtview_width;
                RelativeLayout.LayoutParams b1lp1 = new RelativeLayout.LayoutParams(
                        txt_view_width, txt_view_height);
                btn.setLayoutParams(b1lp1);
                btn.setBackgroundResource(R.drawable.alphabet_button);

            }
        });
        btn.setEnabled(false);
        txt.setTag(btn.getTag());
        txt.setText(btn.getText());

    }

    /**
     * Slides btn from its place to txt over 300 ms. A TranslateAnimation only shifts where the
     * button is drawn: fillAfter keeps it drawn on the slot while its layout position, and so
     * getX, stays at home, which is why the stored offset can later animate it back.
     */
    public void MoveFirstplace(TextView txt, final Button btn) {
        TranslateAnimation transAnimation = new TranslateAnimation(0, txt.getX() - btn.getX(), 0,
                txt.getY() - btn.getY());
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        // Raises the moving button above its sibling buttons and placeholders in rlayout1.
        btn.bringToFront();
        transAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int txt_view_height = txtview_width;
                int txt_view_width = txtview_width;
                // On arrival the button is resized to the slot's square size with fresh
                // LayoutParams that carry no margins or rules.
                RelativeLayout.LayoutParams b1lp1 = new RelativeLayout.LayoutParams(
                        txt_view_width, txt_view_height);
                btn.setLayoutParams(b1lp1);
                btn.setBackgroundResource(R.drawable.alphabet_button);
            }
        });
        // Disabling happens at once, not when the animation ends, so the moving button takes no
        // further taps and CancelAllButton can tell placed buttons by isEnabled.
        btn.setEnabled(false);
        // Copying the button number into the slot's tag right away marks the slot as filled, so a
        // following Animation call picks the next slot even while this animation is still running.
        txt.setTag(btn.getTag());
        txt.setText(btn.getText());

    }

    /**
     * Blocks the calling thread for 300 ms, the same length as the move animation, then resizes
     * btn to the slot size.
     */
    public void Resize(Button btn) {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        int txt_view_height = txtview_width;
        int txt_view_width = txtview_width;
        RelativeLayout.LayoutParams b1lp1 = new RelativeLayout.LayoutParams(
                txt_view_width, txt_view_height);
        btn.setLayoutParams(b1lp1);
    }

    // Sends the letter in the clicked slot back to its button; the slot's tag holds the button number
    public void singletext(TextView txt, int index) {

        // Tag N selects mDynamicButtonN and its stored offset startX[N - 1]; an empty slot has tag
        // 0, matches no branch, and the tap does nothing.
        if (txt.getTag().equals(1)) {
            SingleDeleteFirst(txt, mDynamicButton1, startX[0], startY[0]);
            txt.setText("");
        } else if (txt.getTag().equals(2)) {
            SingleDeleteFirst(txt, mDynamicButton2, startX[1], startY[1]);
            txt.setText("");
        } else if (txt.getTag().equals(3)) {
            SingleDeleteFirst(txt, mDynamicButton3, startX[2], startY[2]);
            txt.setText("");
        } else if (txt.getTag().equals(4)) {
            SingleDeleteFirst(txt, mDynamicButton4, startX[3], startY[3]);
            txt.setText("");
        } else if (txt.getTag().equals(5)) {
            SingleDeleteFirst(txt, mDynamicButton5, startX[4], startY[4]);
            txt.setText("");
        } else if (txt.getTag().equals(6)) {
            SingleDeleteFirst(txt, mDynamicButton6, startX[5], startY[5]);
            txt.setText("");
        } else if (txt.getTag().equals(7)) {
            SingleDeleteFirst(txt, mDynamicButton7, startX[6], startY[6]);
            txt.setText("");
        } else if (txt.getTag().equals(8)) {
            SingleDeleteFirst(txt, mDynamicButton8, startX[7], startY[7]);
            txt.setText("");
        } else if (txt.getTag().equals(9)) {
            SingleDeleteFirst(txt, mDynamicButton9, startX[8], startY[8]);
            txt.setText("");
        } else if (txt.getTag().equals(10)) {
            SingleDeleteFirst(txt, mDynamicButton10, startX[9], startY[9]);
            txt.setText("");
        } else if (txt.getTag().equals(11)) {
            SingleDeleteFirst(txt, mDynamicButton11, startX[10], startY[10]);
            txt.setText("");
        } else if (txt.getTag().equals(12)) {
            SingleDeleteFirst(txt, mDynamicButton12, startX[11], startY[11]);
            txt.setText("");
        } else if (txt.getTag().equals(13)) {
            SingleDeleteFirst(txt, mDynamicButton13, startX[12], startY[12]);
            txt.setText("");
        } else if (txt.getTag().equals(14)) {
            SingleDeleteFirst(txt, mDynamicButton14, startX[13], startY[13]);
            txt.setText("");
        } else if (txt.getTag().equals(15)) {
            SingleDeleteFirst(txt, mDynamicButton15, startX[14], startY[14]);
            txt.setText("");
        } else if (txt.getTag().equals(16)) {
            SingleDeleteFirst(txt, mDynamicButton16, startX[15], startY[15]);
            txt.setText("");
        }
    }

    /**
     * Plays the move in reverse, from offset (x, y) back to 0, the button's real layout position,
     * over 300 ms. The button is re-enabled and the slot's tag reset to 0 before the animation
     * ends, so the slot is free for the next Animation call at once. Because Animation fills the
     * lowest empty slot, emptying slot 1 of five filled slots means the next tapped letter goes to
     * slot 1, not after slot 4.
     */
    public void SingleDeleteFirst(TextView txt, final Button btn, float x,
                                  float y) {

        TranslateAnimation transAnimation = new TranslateAnimation(x, 0, y, 0);
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);
        // Re-enabling before the animation finishes lets the button be tapped again while it is
        // still sliding home.
        btn.setEnabled(true);
        txt.setTag(0);

        transAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the square btn_width size the button had in its row.
                int txt_view_height = btn_width;
                int txt_view_width = btn_width;
                RelativeLayout.LayoutParams b1lp1 = new RelativeLayout.LayoutParams(
                        txt_view_width, txt_view_height);
                btn.setLayoutParams(b1lp1);
                btn.setBackgroundResource(R.drawable.alphabet_button);
            }
        });
    }

    /**
     * Same return animation as SingleDeleteFirst but leaves the enabled state and slot tags alone;
     * CancelAllButton resets those for every button after calling it.
     */
    public void CancelAll(final Button btn, float x, float y) {

        TranslateAnimation transAnimation = new TranslateAnimation(x, 0, y, 0);
        transAnimation.setDuration(300);
        transAnimation.setFillAfter(true);
        btn.startAnimation(transAnimation);

        transAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int txt_view_height = btn_width;
                int txt_view_width = btn_width;
                RelativeLayout.LayoutParams b1lp1 = new RelativeLayout.LayoutParams(
                        txt_view_width, txt_view_height);
                btn.setLayoutParams(b1lp1);
                btn.setBackgroundResource(R.drawable.alphabet_button);


            }
        });

    }

    // Moves the button into the first empty slot and returns the offset it travelled
    public MyResult Animation(final Button btn) {

        for (int i = 0; i < al_song.get(0).str_word.length(); i++) {

            // Slots are scanned from index 0, so the lowest tag-0 slot wins; if none is empty
            // nothing moves and the result carries x and y from the previous call.
            if (dynamicTextView[i].getTag().equals(0)) {

                // Offsets come from layout positions: slot x minus button x, e.g. a slot at 272
                // and a button at 344 give -72.
                x = dynamicTextView[i].getX() - btn.getX();
                y = dynamicTextView[i].getY() - btn.getY();

                MoveFirstplace(dynamicTextView[i], btn);

                // MoveFirstplace has already set this slot's tag and text, so when the last slot
                // is filled the loop below rebuilds answer including the letter just placed.
                if (dynamicTextView[al_song.get(0).str_word.length() - 1].getTag()
                        .equals(0)) {

                } else {
                    // Cleared first so each rebuild starts empty instead of appending to the
                    // previous answer.
                    answer.setLength(0);

                    for (int j1 = 0; j1 < al_song.get(0).str_word.length(); j1++) {

                        answer.append(dynamicTextView[j1].getText());

                    }
                }

                // One slot is filled per tap.
                break;
            }
        }

        return new MyResult(x, y);
    }

    /**
     * Immutable pair holding the x and y offset of one move, read back through getFirst and
     * getSecond.
     */
    final class MyResult {
        final float x;
        final float y;

        public MyResult(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getFirst() {
            return x;
        }

        public float getSecond() {
            return y;
        }
    }

    /**
     * Ids 10 to 25 are letter buttons: button N = id - 9 moves and its offset is stored at index
     * id - 10, e.g. id 18 moves mDynamicButton9 and stores into startX[8]. Ids 31 to 46 are slots,
     * handled by index id - 31; a slot at index 16 or beyond has no branch, so tapping it does
     * nothing.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == 10) {
            MyResult result = Animation(mDynamicButton1);
            // The offset is stored right after the move returns; singletext and CancelAllButton
            // read it to send this button home.
            startX[0] = result.getFirst();
            startY[0] = result.getSecond();
        }

        if (view.getId() == 11) {
            MyResult result = Animation(mDynamicButton2);
            startX[1] = result.getFirst();
            startY[1] = result.getSecond();
        }
        if (view.getId() == 12) {
            MyResult result = Animation(mDynamicButton3);
            startX[2] = result.getFirst();
            startY[2] = result.getSecond();
        }
        if (view.getId() == 13) {
            MyResult result = Animation(mDynamicButton4);
            startX[3] = result.getFirst();
            startY[3] = result.getSecond();
        }

        if (view.getId() == 14) {
            MyResult result = Animation(mDynamicButton5);
            startX[4] = result.getFirst();
            startY[4] = result.getSecond();
        }
        if (view.getId() == 15) {
            MyResult result = Animation(mDynamicButton6);
            startX[5] = result.getFirst();
            startY[5] = result.getSecond();
        }
        if (view.getId() == 16) {
            MyResult result = Animation(mDynamicButton7);
            startX[6] = result.getFirst();
            startY[6] = result.getSecond();
        }

        if (view.getId() == 17) {
            MyResult result = Animation(mDynamicButton8);
            startX[7] = result.getFirst();
            startY[7] = result.getSecond();
        }

        if (view.getId() == 18) {
            MyResult result = Animation(mDynamicButton9);
            startX[8] = result.getFirst();
            startY[8] = result.getSecond();
        }

        if (view.getId() == 19) {
            MyResult result = Animation(mDynamicButton10);
            startX[9] = result.getFirst();
            startY[9] = result.getSecond();
        }

        if (view.getId() == 20) {
            MyResult result = Animation(mDynamicButton11);
            startX[10] = result.getFirst();
            startY[10] = result.getSecond();
        }

        if (view.getId() == 21) {
            MyResult result = Animation(mDynamicButton12);
            startX[11] = result.getFirst();
            startY[11] = result.getSecond();
        }

        if (view.getId() == 22) {
            MyResult result = Animation(mDynamicButton13);
            startX[12] = result.getFirst();
            startY[12] = result.getSecond();
        }

        if (view.getId() == 23) {
            MyResult result = Animation(mDynamicButton14);
            startX[13] = result.getFirst();
            startY[13] = result.getSecond();
        }

        if (view.getId() == 24) {
            MyResult result = Animation(mDynamicButton15);
            startX[14] = result.getFirst();
            startY[14] = result.getSecond();
        }

        if (view.getId() == 25) {
            MyResult result = Animation(mDynamicButton16);
            startX[15] = result.getFirst();
            startY[15] = result.getSecond();
        }

        if (view.getId() == 31) {
            singletext(dynamicTextView[0], 0);

        }

        if (view.getId() == 32) {
            singletext(dynamicTextView[1], 1);
        }

        if (view.getId() == 33) {
            singletext(dynamicTextView[2], 2);
        }
        if (view.getId() == 34) {
            singletext(dynamicTextView[3], 3);
        }
        if (view.getId() == 35) {
            singletext(dynamicTextView[4], 4);
        }
        if (view.getId() == 36) {
            singletext(dynamicTextView[5], 5);
        }

        if (view.getId() == 37) {
            singletext(dynamicTextView[6], 6);
        }
        if (view.getId() == 38) {
            singletext(dynamicTextView[7], 7);
        }
        if (view.getId() == 39) {
            singletext(dynamicTextView[8], 8);
        }
        if (view.getId() == 40) {
            singletext(dynamicTextView[9], 9);
        }
        if (view.getId() == 41) {
            singletext(dynamicTextView[10], 10);
        }
        if (view.getId() == 42) {
            singletext(dynamicTextView[11], 11);
        }
        if (view.getId() == 43) {
            singletext(dynamicTextView[12], 12);
        }
        if (view.getId() == 44) {
            singletext(dynamicTextView[13], 13);
        }
        if (view.getId() == 45) {
            singletext(dynamicTextView[14], 14);
        }
        if (view.getId() == 46) {
            singletext(dynamicTextView[15], 15);
        }
    }

    /**
     * If every button is still enabled, nothing has been placed and no animation runs. Otherwise
     * each disabled button, meaning one sitting on a slot, animates back from its stored offset.
     */
    public void CancelAllButton() {
        if (mDynamicButton1.isEnabled() && mDynamicButton2.isEnabled()
                && mDynamicButton3.isEnabled() && mDynamicButton4.isEnabled()
                && mDynamicButton5.isEnabled() && mDynamicButton6.isEnabled()
                && mDynamicButton7.isEnabled() && mDynamicButton8.isEnabled()
                && mDynamicButton9.isEnabled() && mDynamicButton10.isEnabled()
                && mDynamicButton11.isEnabled() && mDynamicButton12.isEnabled()
                && mDynamicButton13.isEnabled() && mDynamicButton14.isEnabled()
                && mDynamicButton15.isEnabled() && mDynamicButton16.isEnabled()) {



        } else {
            if (!mDynamicButton1.isEnabled()) {
                CancelAll(mDynamicButton1, startX[0], startY[0]);
            }

            if (!mDynamicButton2.isEnabled()) {
                CancelAll(mDynamicButton2, startX[1], startY[1]);
            }

            if (!mDynamicButton3.isEnabled()) {
                CancelAll(mDynamicButton3, startX[2], startY[2]);
            }

            if (!mDynamicButton4.isEnabled()) {
                CancelAll(mDynamicButton4, startX[3], startY[3]);
            }

            if (!mDynamicButton5.isEnabled()) {
                CancelAll(mDynamicButton5, startX[4], startY[4]);
            }

            if (!mDynamicButton6.isEnabled()) {
                CancelAll(mDynamicButton6, startX[5], startY[5]);
            }

            if (!mDynamicButton7.isEnabled()) {
                CancelAll(mDynamicButton7, startX[6], startY[6]);
            }

            if (!mDynamicButton8.isEnabled()) {
                CancelAll(mDynamicButton8, startX[7], startY[7]);
            }

            if (!mDynamicButton9.isEnabled()) {
                CancelAll(mDynamicButton9, startX[8], startY[8]);
            }

            if (!mDynamicButton10.isEnabled()) {
                CancelAll(mDynamicButton10, startX[9], startY[9]);
            }

            if (!mDynamicButton11.isEnabled()) {
                CancelAll(mDynamicButton11, startX[10], startY[10]);
            }

            if (!mDynamicButton12.isEnabled()) {
                CancelAll(mDynamicButton12, startX[11], startY[11]);
            }

            if (!mDynamicButton13.isEnabled()) {
                CancelAll(mDynamicButton13, startX[12], startY[12]);
            }

            if (!mDynamicButton14.isEnabled()) {
                CancelAll(mDynamicButton14, startX[13], startY[13]);
            }

            if (!mDynamicButton15.isEnabled()) {
                CancelAll(mDynamicButton15, startX[14], startY[14]);
            }

            if (!mDynamicButton16.isEnabled()) {
                CancelAll(mDynamicButton16, startX[15], startY[15]);
            }

        }
        // This reset runs in both cases: every slot is emptied (tag 0, no text) and all sixteen
        // buttons are enabled again, including those that never moved.
        for (int i = 0; i < al_song.get(0).str_word.length(); i++) {
            dynamicTextView[i].setTag(0);
            dynamicTextView[i].setText("");
        }
        mDynamicButton1.setEnabled(true);
        mDynamicButton2.setEnabled(true);
        mDynamicButton3.setEnabled(true);
        mDynamicButton4.setEnabled(true);
        mDynamicButton5.setEnabled(true);
        mDynamicButton6.setEnabled(true);
        mDynamicButton7.setEnabled(true);
        mDynamicButton8.setEnabled(true);
        mDynamicButton9.setEnabled(true);
        mDynamicButton10.setEnabled(true);
        mDynamicButton11.setEnabled(true);
        mDynamicButton12.setEnabled(true);
        mDynamicButton13.setEnabled(true);
        mDynamicButton14.setEnabled(true);
        mDynamicButton15.setEnabled(true);
        mDynamicButton16.setEnabled(true);
    }

}
