/*
 * Drives the install training screens under Robolectric: a scanned plan code leads to the check-in
 * screen and its sign-in window, 签到 stamps a time, leaving before it completes sends no sign call,
 * and evaluating an attended plan turns its row from 待评价 to 已评价. The scan helper chains three
 * activities by hand, because Robolectric only records activity starts: the training page's scan
 * request, the stub capture screen where the code is typed, and the check-in screen the page
 * starts from the scan result. setUp starts the backend stub and sets the user install01 before
 * each test, and plan TP2001 and its course name come from that stub's data.
 */
package com.jd.mrd.jdhelp.installandrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.TestSupport;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.CheckInActivity;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.EvaluateActivity;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.EvaluateResultActivity;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.MyCurriculumActivity;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.TrainAndExamMainActivity;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Install 培训考试 (menu entry 7): 现场培训签到 shows the scanned plan's sign-in window; 我的现场培训 evaluates an attended plan. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /** Scans the code on the training's page and opens the check-in screen it leads to. */
    private static CheckInActivity scan(TrainAndExamMainActivity training, String code) {
        training.findViewById(R.id.check_in_tv).performClick();
        // The recorded request intent is kept because the result must be handed back against this
        // same intent.
        Intent toScan = shadowOf(training).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, toScan).setup().get();
        ((EditText) scanner.findViewById(R.id.stubs_capture_code)).setText(code);
        scanner.findViewById(R.id.stubs_capture_ok).performClick();
        // Delivering the scanner's result code and intent to the training page is what makes it
        // start the check-in screen for the scanned code.
        shadowOf(training).receiveResult(toScan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The check-in intent is the one the training page started in answer to the result.
        return Robolectric.buildActivity(CheckInActivity.class, shadowOf(training).getNextStartedActivity()).setup().get();
    }

    @Before
    public void setUp() {
        TestSupport.startBackend();
        CommonBase.setAppUsername("install01");
    }

    @Test
    public void aScannedPlanShowsItsSignInWindow() throws Exception {
        TrainAndExamMainActivity training = Robolectric.buildActivity(TrainAndExamMainActivity.class).setup().get();

        // a code that is none of the engineer's plans
        CheckInActivity unknown = scan(training, "TP9999");
        // For a code that is not among the engineer's plans, the lookup answer shows as a toast
        // that names the code.
        TestSupport.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("TP9999"));
        // and its 签到 is refused: no sign-in time is stamped
        int toasts = ShadowToast.shownToastCount();
        unknown.findViewById(R.id.check_btn).performClick();
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("培训班TP9999不存在", ShadowToast.getTextOfLatestToast());
        // The refused 签到 leaves the check-in time empty.
        assertEquals("", ((TextView) unknown.findViewById(R.id.check_in_time_tv)).getText().toString());

        CheckInActivity checkIn = scan(training, "TP2001");
        TextView course = (TextView) checkIn.findViewById(R.id.course_name_tv);
        TestSupport.waitUntil(() -> "燃气热水器安装规范".equals(course.getText().toString()));
        // The stub's window lies 11 days after the current date, so the expected text is built
        // from LocalDate.now() rather than fixed.
        assertEquals(java.time.LocalDate.now().plusDays(11) + " 08:30:00", ((TextView) checkIn.findViewById(R.id.check_in_time_tv)).getText().toString());
        assertEquals(java.time.LocalDate.now().plusDays(11) + " 17:30:00", ((TextView) checkIn.findViewById(R.id.check_out_time_tv)).getText().toString());
    }

    /** 签到 at the engineer's own plan is taken: the sign time is stamped (today's) in place of the window's end. */
    @Test
    public void signingInAtTheScannedPlanStampsTheSignTime() throws Exception {
        TrainAndExamMainActivity training = Robolectric.buildActivity(TrainAndExamMainActivity.class).setup().get();
        CheckInActivity checkIn = scan(training, "TP2001");
        TextView course = (TextView) checkIn.findViewById(R.id.course_name_tv);
        TestSupport.waitUntil(() -> "燃气热水器安装规范".equals(course.getText().toString()));
        TextView signed = (TextView) checkIn.findViewById(R.id.check_out_time_tv);
        checkIn.findViewById(R.id.check_btn).performClick();
        // The stamp replaces the check-out field; the wait passes once its text begins with
        // today's ISO date.
        TestSupport.waitUntil(() -> signed.getText().toString().startsWith(java.time.LocalDate.now().toString()));
    }

    /** 签到 tapped and the screen left before the phone has a fix: the screen stops locating, so no sign-in goes out after it. */
    @Test
    public void leavingTheCheckInBeforeAFixSendsNoSignIn() throws Exception {
        // The check-in screen is opened straight from its intent with plan TP2001, skipping the
        // scan.
        ActivityController<CheckInActivity> controller = Robolectric.buildActivity(CheckInActivity.class,
                CheckInActivity.createIntent(RuntimeEnvironment.getApplication(), "TP2001")).setup();
        // The plan lookup is let finish first, so the tap does not race the screen's first load.
        TestSupport.waitForAnswers();
        controller.get().findViewById(R.id.check_btn).performClick();
        // The screen is destroyed right after the tap, before anything the tap started can finish.
        controller.pause().stop().destroy();
        // Waiting again gives any late sign request the chance to reach the stub, so a zero count
        // below means none was sent.
        TestSupport.waitForAnswers();
        assertEquals(0, BackendStub.calls().stream().filter(call -> "sign".equals(call.method)).count());
    }

    /** The row of the plan in 我的现场培训's list. */
    private static View planRow(ListView list, String subject) {
        // Each row is built fresh from the adapter with no view to reuse, so a later call reflects
        // the list's current data; rows are matched by any text containing the subject.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (TestSupport.texts(row).contains(subject)) {
                return row;
            }
        }
        // An unmatched subject fails the test and names the plan.
        throw new AssertionError(subject + " not listed");
    }

    @Test
    public void anAttendedPlanIsEvaluatedAndShowsItsEvaluation() throws Exception {
        ActivityController<MyCurriculumActivity> controller = Robolectric.buildActivity(MyCurriculumActivity.class).setup();
        MyCurriculumActivity plans = controller.get();
        ListView list = (ListView) plans.findViewById(R.id.course_listview);
        // The list loads asynchronously; two plans mark it as filled.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(TestSupport.texts(planRow(list, "滚筒洗衣机安装")).contains("待评价"));

        planRow(list, "滚筒洗衣机安装").findViewById(R.id.evaluation_layout).performClick();
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        // nothing scored: nothing is sent
        evaluate.findViewById(R.id.submit_btn).performClick();
        // An unscored form is stopped locally with this toast.
        assertEquals("请为每一项打分", ShadowToast.getTextOfLatestToast());
        for (int rating : new int[]{R.id.main_points_rating, R.id.skill_rating, R.id.effect_rating}) {
            ((RatingBar) evaluate.findViewById(rating)).setRating(4);
        }
        ((RadioButton) evaluate.findViewById(R.id.satisfied_rb)).setChecked(true);
        ((EditText) evaluate.findViewById(R.id.option1_edit)).setText("讲解清楚");
        evaluate.findViewById(R.id.submit_btn).performClick();
        // A successful submit finishes the evaluate screen.
        TestSupport.waitUntil(evaluate::isFinishing);

        // Pausing and resuming the list screen makes it load again, which is what turns the row to
        // 已评价.
        controller.pause().resume();
        TestSupport.waitUntil(() -> TestSupport.texts(planRow(list, "滚筒洗衣机安装")).contains("已评价"));
        planRow(list, "滚筒洗衣机安装").findViewById(R.id.evaluation_layout).performClick();
        // Once the plan is evaluated, the same row opens the result screen, which reads back the
        // comment and satisfaction that were sent.
        EvaluateResultActivity result = Robolectric.buildActivity(EvaluateResultActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        TextView comment = (TextView) result.findViewById(R.id.option1_result_tv);
        TestSupport.waitUntil(() -> "讲解清楚".equals(comment.getText().toString()));
        assertEquals("满意", ((TextView) result.findViewById(R.id.satisfied_result_tv)).getText().toString());
    }
}
