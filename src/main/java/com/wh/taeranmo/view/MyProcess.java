/*
 * A segmented progress bar that inflates tc_myprocess_view and shows a value as a run of coloured
 * TextView segments inside lay_content. ListColors holds one colour per segment position, 50 in
 * all. setProcess first greys every segment through setBloack, then paints the first nValue
 * segments with their matching colours. Only the constructor that takes an AttributeSet inflates
 * the layout, and both methods depend on lay_content, which that constructor sets.
 */
package com.wh.taeranmo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wh.taeranmo.R;

public class MyProcess extends LinearLayout {
    private LinearLayout lay_content;
    /**
     * Filled by a field initializer, which runs after the LinearLayout constructor and before each
     * constructor body, so colours are resolved once per instance. Index i is the colour of
     * segment i, and the 50 entries match the cap in setProcess.
     */
    int[] ListColors = {getResources().getColor(R.color.BianSe1), 
            getResources().getColor(R.color.BianSe2),
            getResources().getColor(R.color.BianSe3),
            getResources().getColor(R.color.BianSe4),
            getResources().getColor(R.color.BianSe5),
            getResources().getColor(R.color.BianSe6),
            getResources().getColor(R.color.BianSe7),
            getResources().getColor(R.color.BianSe8),
            getResources().getColor(R.color.BianSe9),
            getResources().getColor(R.color.BianSe10),
            getResources().getColor(R.color.BianSe11),
            getResources().getColor(R.color.BianSe12),
            getResources().getColor(R.color.BianSe13),
            getResources().getColor(R.color.BianSe14),
            getResources().getColor(R.color.BianSe15),
            getResources().getColor(R.color.BianSe16),
            getResources().getColor(R.color.BianSe17),
            getResources().getColor(R.color.BianSe18),
            getResources().getColor(R.color.BianSe19),
            getResources().getColor(R.color.BianSe20),
            getResources().getColor(R.color.BianSe21),
            getResources().getColor(R.color.BianSe22),
            getResources().getColor(R.color.BianSe23),
            getResources().getColor(R.color.BianSe24),
            getResources().getColor(R.color.BianSe25),
            getResources().getColor(R.color.BianSe26),
            getResources().getColor(R.color.BianSe27),
            getResources().getColor(R.color.BianSe28),
            getResources().getColor(R.color.BianSe29),
            getResources().getColor(R.color.BianSe30),
            getResources().getColor(R.color.BianSe31),
            getResources().getColor(R.color.BianSe32),
            getResources().getColor(R.color.BianSe33),
            getResources().getColor(R.color.BianSe34),
            getResources().getColor(R.color.BianSe35),
            getResources().getColor(R.color.BianSe36),
            getResources().getColor(R.color.BianSe37),
            getResources().getColor(R.color.BianSe38),
            getResources().getColor(R.color.BianSe39),
            getResources().getColor(R.color.BianSe40),
            getResources().getColor(R.color.BianSe41),
            getResources().getColor(R.color.BianSe42),
            getResources().getColor(R.color.BianSe43),
            getResources().getColor(R.color.BianSe44),
            getResources().getColor(R.color.BianSe45),
            getResources().getColor(R.color.BianSe46),
            getResources().getColor(R.color.BianSe47),
            getResources().getColor(R.color.BianSe48),
            getResources().getColor(R.color.BianSe49),
            getResources().getColor(R.color.BianSe50) };

    public MyProcess(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that inflates the layout and looks up lay_content.
     */
    public MyProcess(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tc_myprocess_view, this);
        lay_content = findViewById(R.id.lay_content);
    }

    /**
     * Resets every segment to opaque grey (Color.GRAY). Each child must be a TextView.
     */
    public void setBloack() {
        for (int i = 0; i < lay_content.getChildCount(); i++) {
            ((TextView) lay_content.getChildAt(i)).setBackgroundColor(Color.GRAY);
        }
    }

    public void setProcess(int nValue) {
        // Values above 50 return without changing anything, so the previous display stays as it
        // was.
        if (nValue > 50)
        {
            return;
        }
        
        // Greying everything first clears segments that a previous, larger value had coloured.
        setBloack();
        // Example: nValue 3 colours children 0 to 2 with ListColors[0] to [2] and leaves the rest
        // grey, and 0 or a negative value leaves everything grey. lay_content must hold at least
        // nValue TextView children.
        for (int i = 0; i < nValue; i++) {
            ((TextView) lay_content.getChildAt(i)).setBackgroundColor(ListColors[i]);
        }
    }
}
