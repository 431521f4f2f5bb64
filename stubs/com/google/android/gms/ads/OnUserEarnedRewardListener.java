/* Stand-in for the Google Mobile Ads SDK, which these machines cannot have: no ad network is reached and every load answers that no ad is available. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
