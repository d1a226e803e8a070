/*
 * Has no members at all; the final modifier blocks subclassing of this empty type.
 */
package com.dorvirex.newinformation.ui.daily;

public final class DailyHelper {
}
