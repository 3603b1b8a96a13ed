/*
 * Integer ids for bindable variables; binding classes switch on these ids, e.g. 14 for viewModel,
 * and DataBinderMapperImpl maps each id back to its name.
 */
package cn.garnelia.callrecorder;

public class BR {
  public static final int _all = 0;

  public static final int anonymousDesc = 3;

  public static final int duration = 4;

  public static final int durationDesc = 5;

  public static final int giveDesc = 6;

  public static final int goods = 7;

  public static final int item = 8;

  public static final int playing = 10;

  public static final int viewModel = 14;
}
