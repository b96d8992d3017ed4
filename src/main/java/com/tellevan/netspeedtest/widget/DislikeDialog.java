/*
 * Wraps the SDK's abstract dislike dialog around the DislikeInfo it is built for, plus two
 * callback slots: one for a chosen FilterWord and one for a PersonalizationPrompt click. Callers
 * build it with a context and the info, then set either slot through its setter.
 */
package com.tellevan.netspeedtest.widget;

import android.content.Context;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

/**
 * Custom dislike dialog for a banner ad, handed to the ad through setDislikeDialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Fixed at construction and never replaced, so one dialog always serves the same DislikeInfo.
     */
    private final DislikeInfo dislikeInfo;
    private FilterWordListener filterWordListener;
    private PersonalizeListener personalizeListener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
    }

    /**
     * Each setter replaces any earlier listener in its slot, and null empties it.
     */
    public void setOnFilterWordListener(FilterWordListener listener) {
        filterWordListener = listener;
    }

    public void setOnPersonalizeListener(PersonalizeListener listener) {
        personalizeListener = listener;
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface PersonalizeListener {
        void onPersonalizeClick(PersonalizationPrompt personalizationPrompt);
    }
}
