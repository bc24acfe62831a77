/*
 * Holds a rewarded video request's context, placement id, extra data and listener.
 */
package rewardedvideo;

import android.content.Context;

import callbacks.RewardedVideoListener;

import core.PendingMessageStore;

public final class RewardedVideoRequest extends PendingMessageStore {
    Context context;
    String placementId;
    String extraDataValue;
    RewardedVideoListener listener;
}
