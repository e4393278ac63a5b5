// Stand-in for the GroMore ad SDK (not served): the reward a video grants.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    public boolean rewardVerify() {
        return true;
    }
}
