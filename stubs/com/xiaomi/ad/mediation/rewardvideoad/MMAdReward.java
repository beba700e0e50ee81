// Stand-in for the Xiaomi ad mediation SDK's MMAdReward (an outside ad service): the reward granted once a video ends.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
