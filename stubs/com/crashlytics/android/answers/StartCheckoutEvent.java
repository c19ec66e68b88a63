// Stand-in for Answers' StartCheckoutEvent (not served here).
package com.crashlytics.android.answers;

public class StartCheckoutEvent extends AnswersEvent<StartCheckoutEvent> {
}
