/*
 * Wraps the activity_shark layout so callers get typed references to its views instead of looking
 * each one up by id. Callers either inflate the layout through an inflate method, which hands the
 * new tree to bind, or pass an existing tree to bind directly. bind looks up every required view
 * in a fixed order. Only when all are present does it build the instance through the constructor,
 * which keeps a subset of those views in public final fields. If any lookup fails, bind throws
 * with the name of the first id that was not found, so a caller never holds a partly filled
 * binding.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.misc.StringDecoder;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusTextView;
import com.pelvivel.superpower.view.RunningTextView;
import com.gold.manage.jpgjth.R;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * All fields are final and set once in the constructor, and nothing reassigns them, so a binding
 * always refers to the view tree it was built from.
 */
public final class ActivitySharkBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; bind casts the view it receives to ConstraintLayout,
   * so the layout's root must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the big_cash_layout lookup, the first view bind checks.
   */
  @NonNull
  public final ConstraintLayout bigCashLayout;

  /**
   * Holds the view found under cl_more_prize_activity_rules.
   */
  @NonNull
  public final ConstraintLayout morePrizeRulesLayout;

  /**
   * Holds the view found under cl_shark_cash.
   */
  @NonNull
  public final ConstraintLayout sharkCashLayout;

  /**
   * Holds the view found under cl_shark_red_pkg.
   */
  @NonNull
  public final ConstraintLayout sharkRedPkgLayout;

  /**
   * Holds the view found under iv_btn_back.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Holds the view found under iv_shark_get_red_pkg; the separate tv_shark_red_pkg_icon view is
   * also required by bind but is not kept in any field.
   */
  @NonNull
  public final ImageView redPkgIcon;

  /**
   * Holds the view found under iv_shark_more_prize.
   */
  @NonNull
  public final ImageView morePrizeIcon;

  /**
   * Holds the view found under iv_sound.
   */
  @NonNull
  public final ImageView soundIcon;

  /**
   * Holds the Lottie view found under lav_shark_more_prize_open; the other Lottie view,
   * lav_shark_main_bg, must be present for bind to succeed but is not stored.
   */
  @NonNull
  public final LottieAnimationView morePrizeOpenAnimation;

  /**
   * Holds the Space found under space_1.
   */
  @NonNull
  public final Space spaceView;

  /**
   * Holds the ScrollView found under sv_shark.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the RunningTextView found under tv_cash.
   */
  @NonNull
  public final RunningTextView cashText;

  /**
   * Holds the view found under tv_cash_withdraw.
   */
  @NonNull
  public final TextView cashWithdrawText;

  /**
   * Holds the view found under tv_red_packet_unit; the AppCompatTextView under
   * tv_red_packet_unit_2 is passed to the constructor as well but is not kept.
   */
  @NonNull
  public final TextView cashUnitText;

  /**
   * Holds the RunningTextView found under tv_shark_cash_number.
   */
  @NonNull
  public final RunningTextView cashNumberText;

  /**
   * Holds the view found under tv_shark_cash_number_unit.
   */
  @NonNull
  public final TextView cashNumberUnitText;

  @NonNull
  public final TextView cashTitleText;

  /**
   * Holds the view found under tv_shark_more_prize_tips_number.
   */
  @NonNull
  public final TextView morePrizeTipsNumberText;

  /**
   * Holds the view found under tv_shark_more_prize_tips_one.
   */
  @NonNull
  public final TextView morePrizeTipsOneText;

  /**
   * Holds the view found under tv_shark_more_prize_tips_two.
   */
  @NonNull
  public final TextView morePrizeTipsTwoText;

  /**
   * Holds the RunningTextView found under tv_shark_red_pkg_number.
   */
  @NonNull
  public final RunningTextView redPkgNumberText;

  /**
   * Holds the RadiusTextView found under tv_shark_red_pkg_withdraw.
   */
  @NonNull
  public final RadiusTextView redPkgWithdrawButton;

  /**
   * Holds the MarqueeView found under tv_shark_withdraw_notify, the last view stored.
   */
  @NonNull
  public final MarqueeView withdrawNotifyView;

  /**
   * Takes the root first, then one argument per view that bind looks up, in the same order as the
   * lookups. Many arguments share a type, so a swapped pair would still compile; keep this list
   * and the call in bind in step. Only the arguments assigned below are kept. The NonNull
   * annotations do not check anything at runtime, so any caller other than bind must supply real
   * views itself.
   */
  public ActivitySharkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bigCashLayout,
      @NonNull ConstraintLayout cLSharkMorePrize, @NonNull ConstraintLayout clMorePrizeActivityRules,
      @NonNull ConstraintLayout clRedPackets, @NonNull ConstraintLayout clSharkCash,
      @NonNull ConstraintLayout clSharkMorePrize, @NonNull ConstraintLayout clSharkRedPkg,
      @NonNull ConstraintLayout clSharkWithdrawNotify, @NonNull ImageView iv1,
      @NonNull ImageView ivBtnBack, @NonNull ImageView ivRedPackets,
      @NonNull ImageView ivSharkGetRedPkg, @NonNull ImageView ivSharkMorePrize,
      @NonNull ImageView ivSharkMorePrizeActivityRules, @NonNull ImageView ivSharkMorePrizeLeft,
      @NonNull ImageView ivSharkWithdrawNotify, @NonNull ImageView ivSound,
      @NonNull LottieAnimationView lavSharkMainBg,
      @NonNull LottieAnimationView lavSharkMorePrizeOpen, @NonNull LinearLayout llCash,
      @NonNull Space space1, @NonNull ScrollView svShark,
      @NonNull FrameLayout toolbar,
      @NonNull ConstraintLayout topCardLayout, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull RunningTextView tvCash,
      @NonNull TextView tvCashWithdraw, @NonNull TextView tvRedPacketUnit,
      @NonNull AppCompatTextView tvRedPacketUnit2, @NonNull ImageView tvSharkCashIcon,
      @NonNull RunningTextView tvSharkCashNumber, @NonNull TextView tvSharkCashNumberUnit,
      @NonNull TextView tvSharkCashTitle, @NonNull TextView tvSharkCashWithdraw,
      @NonNull TextView tvSharkMorePrizeActivityRules,
      @NonNull TextView tvSharkMorePrizeTipsNumber,
      @NonNull TextView tvSharkMorePrizeTipsOne, @NonNull TextView tvSharkMorePrizeTipsTwo,
      @NonNull TextView tvSharkMorePrizeTitle, @NonNull ImageView tvSharkRedPkgIcon,
      @NonNull RunningTextView tvSharkRedPkgNumber, @NonNull TextView tvSharkRedPkgTitle,
      @NonNull RadiusTextView tvSharkRedPkgWithdraw, @NonNull MarqueeView tvSharkWithdrawNotify,
      @NonNull View vLocation, @NonNull View vSharkBottomBg, @NonNull View vSharkMainBg,
      @NonNull View vSharkMainBgTwo) {
    this.rootView = rootView;
    this.bigCashLayout = bigCashLayout;
    // Field names differ from parameter names from here on, so these assignments are the only
    // record of which layout id feeds which field; check them whenever layout ids change.
    this.morePrizeRulesLayout = clMorePrizeActivityRules;
    this.sharkCashLayout = clSharkCash;
    this.sharkRedPkgLayout = clSharkRedPkg;
    this.backButton = ivBtnBack;
    this.redPkgIcon = ivSharkGetRedPkg;
    this.morePrizeIcon = ivSharkMorePrize;
    this.soundIcon = ivSound;
    this.morePrizeOpenAnimation = lavSharkMorePrizeOpen;
    this.spaceView = space1;
    this.scrollView = svShark;
    this.cashText = tvCash;
    this.cashWithdrawText = tvCashWithdraw;
    this.cashUnitText = tvRedPacketUnit;
    this.cashNumberText = tvSharkCashNumber;
    this.cashNumberUnitText = tvSharkCashNumberUnit;
    this.cashTitleText = tvSharkCashWithdraw;
    this.morePrizeTipsNumberText = tvSharkMorePrizeTipsNumber;
    this.morePrizeTipsOneText = tvSharkMorePrizeTipsOne;
    this.morePrizeTipsTwoText = tvSharkMorePrizeTipsTwo;
    this.redPkgNumberText = tvSharkRedPkgNumber;
    this.redPkgWithdrawButton = tvSharkRedPkgWithdraw;
    this.withdrawNotifyView = tvSharkWithdrawNotify;
  }

  /**
   * Satisfies ViewBinding and returns the same ConstraintLayout that bind was given, already
   * typed, so a caller can pass it to setContentView without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivitySharkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than parent, which is what bind needs. Parent is still passed so the inflater can build the
   * root's layout params from it. Attaching, when requested, is done by hand afterwards, so a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivitySharkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shark, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the tree stays attached to parent
      // even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, its id is recorded in id; each non-null result opens the next nested
   * level, and the constructor call sits at the deepest level. A null at any level skips every
   * later lookup and falls through to the throw, with id still naming that failed lookup.
   * findViewById searches rootView and all its descendants, so views may sit at any depth.
   * Example: if big_cash_layout is found but cL_shark_more_prize is not, id was last set to
   * cL_shark_more_prize and the exception names it.
   */
  @NonNull
  public static ActivitySharkBinding bind(@NonNull View rootView) {
    // Set before the first lookup so the error names the right id even when the very first view is
    // missing.
    int id = R.id.big_cash_layout;
    // findViewById is generic, so its result is cast to the declared type on assignment; a view of
    // another class under this id throws ClassCastException here rather than reaching the null
    // check. This holds for every typed lookup below.
    ConstraintLayout bigCashLayout = rootView.findViewById(R.id.big_cash_layout);
    if (bigCashLayout != null) {
      id = R.id.cL_shark_more_prize;
      ConstraintLayout cLSharkMorePrize = rootView.findViewById(R.id.cL_shark_more_prize);
      if (cLSharkMorePrize != null) {
        id = R.id.cl_more_prize_activity_rules;
        ConstraintLayout clMorePrizeActivityRules = rootView.findViewById(R.id.cl_more_prize_activity_rules);
        if (clMorePrizeActivityRules != null) {
          id = R.id.cl_red_packets;
          ConstraintLayout clRedPackets = rootView.findViewById(R.id.cl_red_packets);
          if (clRedPackets != null) {
            id = R.id.cl_shark_cash;
            ConstraintLayout clSharkCash = rootView.findViewById(R.id.cl_shark_cash);
            if (clSharkCash != null) {
              // cL_shark_more_prize and cl_shark_more_prize differ only in letter case but are
              // separate resource ids, and both must be present.
              id = R.id.cl_shark_more_prize;
              ConstraintLayout clSharkMorePrize = rootView.findViewById(R.id.cl_shark_more_prize);
              if (clSharkMorePrize != null) {
                id = R.id.cl_shark_red_pkg;
                ConstraintLayout clSharkRedPkg = rootView.findViewById(R.id.cl_shark_red_pkg);
                if (clSharkRedPkg != null) {
                  id = R.id.cl_shark_withdraw_notify;
                  ConstraintLayout clSharkWithdrawNotify = rootView.findViewById(R.id.cl_shark_withdraw_notify);
                  if (clSharkWithdrawNotify != null) {
                    // iv_1, and later tv_1 to tv_3, must exist for bind to succeed even though the
                    // constructor keeps no field for them.
                    id = R.id.iv_1;
                    ImageView iv1 = rootView.findViewById(R.id.iv_1);
                    if (iv1 != null) {
                      id = R.id.iv_btn_back;
                      ImageView ivBtnBack = rootView.findViewById(R.id.iv_btn_back);
                      if (ivBtnBack != null) {
                        id = R.id.iv_red_packets;
                        ImageView ivRedPackets = rootView.findViewById(R.id.iv_red_packets);
                        if (ivRedPackets != null) {
                          id = R.id.iv_shark_get_red_pkg;
                          ImageView ivSharkGetRedPkg = rootView.findViewById(R.id.iv_shark_get_red_pkg);
                          if (ivSharkGetRedPkg != null) {
                            id = R.id.iv_shark_more_prize;
                            ImageView ivSharkMorePrize = rootView.findViewById(R.id.iv_shark_more_prize);
                            if (ivSharkMorePrize != null) {
                              id = R.id.iv_shark_more_prize_activity_rules;
                              ImageView ivSharkMorePrizeActivityRules = rootView.findViewById(R.id.iv_shark_more_prize_activity_rules);
                              if (ivSharkMorePrizeActivityRules != null) {
                                id = R.id.iv_shark_more_prize_left;
                                ImageView ivSharkMorePrizeLeft = rootView.findViewById(R.id.iv_shark_more_prize_left);
                                if (ivSharkMorePrizeLeft != null) {
                                  id = R.id.iv_shark_withdraw_notify;
                                  ImageView ivSharkWithdrawNotify = rootView.findViewById(R.id.iv_shark_withdraw_notify);
                                  if (ivSharkWithdrawNotify != null) {
                                    id = R.id.iv_sound;
                                    ImageView ivSound = rootView.findViewById(R.id.iv_sound);
                                    if (ivSound != null) {
                                      id = R.id.lav_shark_main_bg;
                                      LottieAnimationView lavSharkMainBg = rootView.findViewById(R.id.lav_shark_main_bg);
                                      if (lavSharkMainBg != null) {
                                        id = R.id.lav_shark_more_prize_open;
                                        LottieAnimationView lavSharkMorePrizeOpen = rootView.findViewById(R.id.lav_shark_more_prize_open);
                                        if (lavSharkMorePrizeOpen != null) {
                                          id = R.id.ll_cash;
                                          LinearLayout llCash = rootView.findViewById(R.id.ll_cash);
                                          if (llCash != null) {
                                            id = R.id.space_1;
                                            Space space1 = rootView.findViewById(R.id.space_1);
                                            if (space1 != null) {
                                              id = R.id.sv_shark;
                                              ScrollView svShark = rootView.findViewById(R.id.sv_shark);
                                              if (svShark != null) {
                                                // Found as a FrameLayout here, so the toolbar in
                                                // this layout must be a FrameLayout or a subclass.
                                                id = R.id.toolbar;
                                                FrameLayout toolbar = rootView.findViewById(R.id.toolbar);
                                                if (toolbar != null) {
                                                  id = R.id.top_card_layout;
                                                  ConstraintLayout topCardLayout = rootView.findViewById(R.id.top_card_layout);
                                                  if (topCardLayout != null) {
                                                    id = R.id.tv_1;
                                                    TextView tv1 = rootView.findViewById(R.id.tv_1);
                                                    if (tv1 != null) {
                                                      id = R.id.tv_2;
                                                      TextView tv2 = rootView.findViewById(R.id.tv_2);
                                                      if (tv2 != null) {
                                                        id = R.id.tv_3;
                                                        TextView tv3 = rootView.findViewById(R.id.tv_3);
                                                        if (tv3 != null) {
                                                          id = R.id.tv_cash;
                                                          RunningTextView tvCash = rootView.findViewById(R.id.tv_cash);
                                                          if (tvCash != null) {
                                                            id = R.id.tv_cash_withdraw;
                                                            TextView tvCashWithdraw = rootView.findViewById(R.id.tv_cash_withdraw);
                                                            if (tvCashWithdraw != null) {
                                                              id = R.id.tv_red_packet_unit;
                                                              TextView tvRedPacketUnit = rootView.findViewById(R.id.tv_red_packet_unit);
                                                              if (tvRedPacketUnit != null) {
                                                                id = R.id.tv_red_packet_unit_2;
                                                                // Declared as AppCompatTextView, so the view under
                                                                // tv_red_packet_unit_2 must be that class or a
                                                                // subclass.
                                                                AppCompatTextView tvRedPacketUnit2 = rootView.findViewById(R.id.tv_red_packet_unit_2);
                                                                if (tvRedPacketUnit2 != null) {
                                                                  id = R.id.tv_shark_cash_icon;
                                                                  // Looked up as an ImageView, so the view under this
                                                                  // id must be an ImageView or a subclass.
                                                                  ImageView tvSharkCashIcon = rootView.findViewById(R.id.tv_shark_cash_icon);
                                                                  if (tvSharkCashIcon != null) {
                                                                    id = R.id.tv_shark_cash_number;
                                                                    RunningTextView tvSharkCashNumber = rootView.findViewById(R.id.tv_shark_cash_number);
                                                                    if (tvSharkCashNumber != null) {
                                                                      id = R.id.tv_shark_cash_number_unit;
                                                                      TextView tvSharkCashNumberUnit = rootView.findViewById(R.id.tv_shark_cash_number_unit);
                                                                      if (tvSharkCashNumberUnit != null) {
                                                                        id = R.id.tv_shark_cash_title;
                                                                        TextView tvSharkCashTitle = rootView.findViewById(R.id.tv_shark_cash_title);
                                                                        if (tvSharkCashTitle != null) {
                                                                          id = R.id.tv_shark_cash_withdraw;
                                                                          TextView tvSharkCashWithdraw = rootView.findViewById(R.id.tv_shark_cash_withdraw);
                                                                          if (tvSharkCashWithdraw != null) {
                                                                            id = R.id.tv_shark_more_prize_activity_rules;
                                                                            TextView tvSharkMorePrizeActivityRules = rootView.findViewById(R.id.tv_shark_more_prize_activity_rules);
                                                                            if (tvSharkMorePrizeActivityRules != null) {
                                                                              id = R.id.tv_shark_more_prize_tips_number;
                                                                              TextView tvSharkMorePrizeTipsNumber = rootView.findViewById(R.id.tv_shark_more_prize_tips_number);
                                                                              if (tvSharkMorePrizeTipsNumber != null) {
                                                                                id = R.id.tv_shark_more_prize_tips_one;
                                                                                TextView tvSharkMorePrizeTipsOne = rootView.findViewById(R.id.tv_shark_more_prize_tips_one);
                                                                                if (tvSharkMorePrizeTipsOne != null) {
                                                                                  id = R.id.tv_shark_more_prize_tips_two;
                                                                                  TextView tvSharkMorePrizeTipsTwo = rootView.findViewById(R.id.tv_shark_more_prize_tips_two);
                                                                                  if (tvSharkMorePrizeTipsTwo != null) {
                                                                                    id = R.id.tv_shark_more_prize_title;
                                                                                    TextView tvSharkMorePrizeTitle = rootView.findViewById(R.id.tv_shark_more_prize_title);
                                                                                    if (tvSharkMorePrizeTitle != null) {
                                                                                      id = R.id.tv_shark_red_pkg_icon;
                                                                                      ImageView tvSharkRedPkgIcon = rootView.findViewById(R.id.tv_shark_red_pkg_icon);
                                                                                      if (tvSharkRedPkgIcon != null) {
                                                                                        id = R.id.tv_shark_red_pkg_number;
                                                                                        RunningTextView tvSharkRedPkgNumber = rootView.findViewById(R.id.tv_shark_red_pkg_number);
                                                                                        if (tvSharkRedPkgNumber != null) {
                                                                                          id = R.id.tv_shark_red_pkg_title;
                                                                                          TextView tvSharkRedPkgTitle = rootView.findViewById(R.id.tv_shark_red_pkg_title);
                                                                                          if (tvSharkRedPkgTitle != null) {
                                                                                            id = R.id.tv_shark_red_pkg_withdraw;
                                                                                            RadiusTextView tvSharkRedPkgWithdraw = rootView.findViewById(R.id.tv_shark_red_pkg_withdraw);
                                                                                            if (tvSharkRedPkgWithdraw != null) {
                                                                                              id = R.id.tv_shark_withdraw_notify;
                                                                                              MarqueeView tvSharkWithdrawNotify = rootView.findViewById(R.id.tv_shark_withdraw_notify);
                                                                                              if (tvSharkWithdrawNotify != null) {
                                                                                                id = R.id.v_location;
                                                                                                // v_location and the three background lookups after
                                                                                                // it use plain View, so any view class under those
                                                                                                // ids passes.
                                                                                                View vLocation = rootView.findViewById(R.id.v_location);
                                                                                                if (vLocation != null) {
                                                                                                  id = R.id.v_shark_bottom_bg;
                                                                                                  View vSharkBottomBg = rootView.findViewById(R.id.v_shark_bottom_bg);
                                                                                                  if (vSharkBottomBg != null) {
                                                                                                    id = R.id.v_shark_main_bg;
                                                                                                    View vSharkMainBg = rootView.findViewById(R.id.v_shark_main_bg);
                                                                                                    if (vSharkMainBg != null) {
                                                                                                      id = R.id.v_shark_main_bg_two;
                                                                                                      View vSharkMainBgTwo = rootView.findViewById(R.id.v_shark_main_bg_two);
                                                                                                      if (vSharkMainBgTwo != null) {
                                                                                                        // Reached only when every lookup above returned
                                                                                                        // non-null. The cast makes a ConstraintLayout root a
                                                                                                        // precondition and throws ClassCastException
                                                                                                        // otherwise. The argument order follows the lookup
                                                                                                        // order and must match the constructor's parameter
                                                                                                        // list.
                                                                                                        return new ActivitySharkBinding((ConstraintLayout) rootView, bigCashLayout, cLSharkMorePrize, clMorePrizeActivityRules, clRedPackets, clSharkCash, clSharkMorePrize, clSharkRedPkg, clSharkWithdrawNotify, iv1, ivBtnBack, ivRedPackets, ivSharkGetRedPkg, ivSharkMorePrize, ivSharkMorePrizeActivityRules, ivSharkMorePrizeLeft, ivSharkWithdrawNotify, ivSound, lavSharkMainBg, lavSharkMorePrizeOpen, llCash, space1, svShark, toolbar, topCardLayout, tv1, tv2, tv3, tvCash, tvCashWithdraw, tvRedPacketUnit, tvRedPacketUnit2, tvSharkCashIcon, tvSharkCashNumber, tvSharkCashNumberUnit, tvSharkCashTitle, tvSharkCashWithdraw, tvSharkMorePrizeActivityRules, tvSharkMorePrizeTipsNumber, tvSharkMorePrizeTipsOne, tvSharkMorePrizeTipsTwo, tvSharkMorePrizeTitle, tvSharkRedPkgIcon, tvSharkRedPkgNumber, tvSharkRedPkgTitle, tvSharkRedPkgWithdraw, tvSharkWithdrawNotify, vLocation, vSharkBottomBg, vSharkMainBg, vSharkMainBgTwo);
                                                                                                      }
                                                                                                    }
                                                                                                  }
                                                                                                }
                                                                                              }
                                                                                            }
                                                                                          }
                                                                                        }
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Name the first required view that was not found
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full package:type/entry name. The message is
    // the result of StringDecoder.decode followed by that name. The exception type is
    // NullPointerException for every missing view, so only the message tells which one failed.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
