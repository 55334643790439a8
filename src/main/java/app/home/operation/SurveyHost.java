/*
 * Handles a successful survey save. It records completion, keeps the returned qid for users who
 * are not logged in, and removes the survey card from the home list. For the older age brackets,
 * it also schedules the care mode guide.
 */
package app.home.operation;

import android.os.Handler;

import com.miterix.PhoenixHealth.bean.UserSurveyObject;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.ArrayList;

import model.HomeItem;
import network.ResponseCallback;

public final class SurveyHost extends ResponseCallback<UserSurveyObject> {
	public final SurveySubmitListener owner;

	public SurveyHost(SurveySubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(UserSurveyObject result) {
		ToastUtils.show("提交成功");
		owner.survey.preferences.putBoolean("finish_user_survey", true);
		if (!owner.survey.analytics.isLogin()) {
			String id = result.qid;
			owner.survey.preferences.putString("user_survey_qid", id);
		}
		// Remove the survey card from the home list
		ArrayList<HomeItem> items = (ArrayList) owner.survey.getAdapter().getData();
		HomeItem item = owner.item;
		// Removes by index, then refreshes the shifted rows. For example, 10 items with
		// insertIndex 3 leave 9 items and refresh 6 rows starting at 3.
		items.remove(item.insertIndex);
		// The new lookup reads the same list, now without the card.
		owner.survey.getAdapter().setGridSpanSizeLookup(new HomeItemTypeProvider(items));
		owner.survey.getAdapter().notifyItemRemoved(item.insertIndex);
		owner.survey.getAdapter().notifyItemRangeChanged(item.insertIndex, items.size() - item.insertIndex);
		// Only these four bracket strings trigger the guide; any other age just removes the card.
		boolean safeMode = owner.survey.selectedAge.equals("51-55") || owner.survey.selectedAge.equals("56-60") || owner.survey.selectedAge.equals("61-65") || owner.survey.selectedAge.equals("65+");
		if (safeMode) {
			Handler handler = new Handler();
			CareModeGuideTask task = new CareModeGuideTask(this);
			// Posted 2000 ms later on the current thread's looper, so the guide appears after the
			// list update.
			handler.postDelayed(task, 2000);
		}
	}

}
