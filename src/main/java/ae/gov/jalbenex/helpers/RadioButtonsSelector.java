package ae.gov.jalbenex.helpers;

import android.view.View;
import android.widget.RadioButton;

import java.util.List;

/**
 * This is a helper class to avoid redundant code in views for making a group of radio buttons
 * which should behave like "only one of these should be checked at any given time".
 *
 * This helper class uses {@link RadioButton} not {@link android.widget.RadioGroup}.
 *
 * @see {@link android.widget.RadioGroup} for an understanding from the official documentation.
 */

public class RadioButtonsSelector implements View.OnClickListener {
    List<RadioButton>radioButtonList;
    public RadioButton currentCheckedButton;
    /**
     * Null entries get no listener. clearAll and check call setChecked on every entry, so they
     * expect none to be null.
     */
    public RadioButtonsSelector(List<RadioButton> radioButtonList) {

        this.radioButtonList = radioButtonList;
        for(RadioButton radioButton : radioButtonList){
            if(radioButton !=null)
                radioButton.setOnClickListener(this);
        }
    }

    public void clearAll(){
        for(RadioButton button : radioButtonList)
            button.setChecked(false);
        currentCheckedButton = null;
    }

    /**
     * Matches by reference. A button not in the list leaves all unchecked and currentCheckedButton
     * null.
     */
    public void check(RadioButton button){
        currentCheckedButton = null;
        for(RadioButton btn : radioButtonList){
            if(btn!=button)
                btn.setChecked(false);
            else {
                btn.setChecked(true);
                currentCheckedButton = btn;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Safe cast only because the constructor attaches this listener to RadioButtons alone.
        check((RadioButton) v);
    }
}
