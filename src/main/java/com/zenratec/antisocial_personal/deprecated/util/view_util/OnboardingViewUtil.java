/*
 * Static helpers restyle onboarding views to show whether a male or female option, an age option
 * or the action button is selected or enabled. Each method takes the views and a Context. It swaps
 * background drawables, and icon images where an icon is passed, according to a boolean state. It
 * then picks a text color through Context.getColor on API 23 and later, or through
 * Resources.getColor below that. The class keeps no state, so callers must call a helper again for
 * every view whose state changes.
 */
package com.zenratec.antisocial_personal.deprecated.util.view_util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratec.antisocial_personal.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OnboardingViewUtil {

    /**
     * Values for the gender argument of setAgeSelectionIconState; that method compares against 1,
     * so only MALE selects the plain colors.
     */
    public static final int MALE=1;
    public static final int FEMALE=0;
    /**
     * Kept only in source, it marks which int constants a gender parameter expects.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {}

    /**
     * A selected option becomes unclickable, so tapping it again fires no click; deselecting it
     * makes it clickable again.
     */
    public static void changeMaleSelectionState(boolean state, View root, ImageView icon, TextView title, Context context){
        root.setClickable(!state);
        root.setBackgroundResource(state?
                R.drawable.back_onboarding_selected:
                R.drawable.back_onboarding_unselected);

        icon.setImageResource(state ?
                R.drawable.onboarding_male_selected :
                R.drawable.onboarding_male_unselected);

        // Context.getColor exists only from API 23 (M); older devices use Resources.getColor,
        // which resolves the same color resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            title.setTextColor(context.getColor(state ?  R.color.onboarding_text_active :  R.color.onboarding_text_inactive));
        else
            title.setTextColor(context.getResources().getColor(state ?  R.color.onboarding_text_active :  R.color.onboarding_text_inactive));
    }

    /**
     * Same steps as the male version, but with the female icon pair and the _female text colors.
     */
    public static void changeFemaleSelectionState(boolean state, View root, ImageView icon, TextView title, Context context){
        root.setClickable(!state);
        root.setBackgroundResource(state ?
                R.drawable.back_onboarding_selected :
                R.drawable.back_onboarding_unselected);

        icon.setImageResource(state ?
                R.drawable.onboarding_female_selected :
                R.drawable.onboarding_female_unselected);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            title.setTextColor(context.getColor(state ?  R.color.onboarding_text_active_female :  R.color.onboarding_text_inactive_female));
        else
            title.setTextColor(context.getResources().getColor(state ?  R.color.onboarding_text_active_female :  R.color.onboarding_text_inactive_female));
    }

    /**
     * Unlike the option tiles, clickability follows state directly, so the button accepts taps
     * only while state is true.
     */
    public static void changeActionButtonState(boolean state, TextView actionButton, Context context){
        actionButton.setClickable(state);
        actionButton.setBackgroundResource(state ?
                R.drawable.back_onboarding_action_button_active :
                R.drawable.back_onboarding_action_button_inactive);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            actionButton.setTextColor(context.getColor(state ?  R.color.onboarding_text_active :  R.color.onboarding_text_inactive));
        else
            actionButton.setTextColor(context.getResources().getColor(state ?  R.color.onboarding_text_active :  R.color.onboarding_text_inactive));

    }

    /**
     * Only the background and text color change here; the icon view gets no image swap.
     */
    public static void setAgeSelectionIconState(@Gender int gender, boolean state, View icon, TextView text, Context context){
            icon.setBackgroundResource(state ?
                    R.drawable.back_onboarding_selected :
                    R.drawable.back_onboarding_unselected);

        // Nested choice: state picks active or inactive, then gender == 1 picks the plain color
        // and any other value the _female one. For example, FEMALE (0) with state true gives
        // onboarding_text_active_female.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            text.setTextColor(context.getColor(state ?  gender == 1? R.color.onboarding_text_active : R.color.onboarding_text_active_female :  gender ==1 ? R.color.onboarding_text_inactive : R.color.onboarding_text_inactive_female));
        else
            text.setTextColor(context.getResources().getColor(state ?  gender == 1? R.color.onboarding_text_active : R.color.onboarding_text_active_female :  gender == 1? R.color.onboarding_text_inactive : R.color.onboarding_text_inactive_female));
    }


}
