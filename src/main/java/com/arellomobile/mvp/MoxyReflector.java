/*
 * Static lookup tables that Moxy reads through reflection to find, by class, the view state for a
 * presenter, the presenter binders for an Activity or Fragment, and one shared strategy object.
 * All three maps are built in the static initializer when the class first loads, and every object
 * in them is created at that point. After that they are only read. Each getter is a plain HashMap
 * lookup on the exact Class object, so a class that is not registered here gets null. A new
 * presenter, a new view class with injected presenters, or a new strategy class must therefore be
 * added by hand.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter;
import com.ixmetia.patientapp.mvp.presenters.GoogleFitConnectionPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.app_info_screen.presenter.AppInfoPresenter;
import com.ixmetia.patientapp.screens.app_info_screen.presenter.AppInfoPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.app_info_screen.view.AppInfoActivity;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CalendarPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CalendarPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentPresenter;
import com.ixmetia.patientapp.screens.create_treatment.presenter.CreateTreatmentPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.create_treatment.view.CreateTreatmentActivity;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter;
import com.ixmetia.patientapp.screens.doctors_screen.presenter.DoctorsPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.doctors_screen.view.DoctorsFragment;
import com.ixmetia.patientapp.screens.full_treatment_activity.presenter.FullTreatmentPresenter;
import com.ixmetia.patientapp.screens.full_treatment_activity.presenter.FullTreatmentPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.full_treatment_activity.view.FullTreatmentActivity;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter;
import com.ixmetia.patientapp.screens.invitations.presenter.InvitationsPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.invitations.view.InvitationsActivity;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemPresenter;
import com.ixmetia.patientapp.screens.item_calendar.presenter.CalendarItemPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemFragment;
import com.ixmetia.patientapp.screens.log_record_screen.presenter.LogRecordPresenter;
import com.ixmetia.patientapp.screens.log_record_screen.presenter.LogRecordPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordActivity;
import com.ixmetia.patientapp.screens.login.presenter.LoginPresenter;
import com.ixmetia.patientapp.screens.login.presenter.LoginPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;
import com.ixmetia.patientapp.screens.main.presenter.MainScreenPresenter;
import com.ixmetia.patientapp.screens.main.presenter.MainScreenPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.main.view.MainActivity;
import com.ixmetia.patientapp.screens.profile_screen.presenter.ProfilePresenter;
import com.ixmetia.patientapp.screens.profile_screen.presenter.ProfilePresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.profile_screen.view.ProfileFragment;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter;
import com.ixmetia.patientapp.screens.records_screen.presenter.RecordsPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.records_screen.view.RecordsActivity;
import com.ixmetia.patientapp.screens.settings_screen.presenter.SettingsPresenter;
import com.ixmetia.patientapp.screens.settings_screen.presenter.SettingsPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter;
import com.ixmetia.patientapp.screens.stats_screen.presenter.StatsPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.stats_screen.view.StatsFragment;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter;
import com.ixmetia.patientapp.screens.treatment_screen.presenter.TreatmentPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentFragment;
import com.ixmetia.patientapp.screens.workbook_screen.presenter.WorkbookPresenter;
import com.ixmetia.patientapp.screens.workbook_screen.presenter.WorkbookPresenter$$ViewStateProvider;
import com.ixmetia.patientapp.screens.workbook_screen.view.WorkbookFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Written in place of the class that moxy-compiler generates in the app (annotation processing is
 * off). Moxy 1.5.5 reads it: MvpPresenter for the view state of each presenter class,
 * MvpProcessor for the presenter binders of each class that holds @InjectPresenter fields, and
 * ViewCommands for one strategy instance per strategy class that the view interfaces use
 * (AddToEndStrategy is the default of methods without @StateStrategyType).
 */
public final class MoxyReflector {
	/**
	 * Keyed by presenter class. The value is that presenter's $$ViewStateProvider, stored as
	 * Object and cast back in getViewState.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;

	/**
	 * Keyed by the Activity or Fragment class. Every entry holds exactly one binder. The lists
	 * come from Arrays.asList, so they are fixed-size: a caller that tries to add or remove a
	 * binder gets UnsupportedOperationException.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;

	/**
	 * One instance per strategy class. Every caller that asks for the same strategy class shares
	 * that single object, so a strategy must not hold per-view state unless sharing it is
	 * intended.
	 */
	private static Map<Class<?>, Object> sStrategies;

	static {
		// One provider per presenter class, each built once here. A presenter that is left out of
		// this list gets null from getViewState.
		sViewStateProviders = new HashMap<>();
		sViewStateProviders.put(GoogleFitConnectionPresenter.class, new GoogleFitConnectionPresenter$$ViewStateProvider());
		sViewStateProviders.put(AppInfoPresenter.class, new AppInfoPresenter$$ViewStateProvider());
		sViewStateProviders.put(CalendarPresenter.class, new CalendarPresenter$$ViewStateProvider());
		sViewStateProviders.put(CreateTreatmentPresenter.class, new CreateTreatmentPresenter$$ViewStateProvider());
		sViewStateProviders.put(DoctorsPresenter.class, new DoctorsPresenter$$ViewStateProvider());
		sViewStateProviders.put(FullTreatmentPresenter.class, new FullTreatmentPresenter$$ViewStateProvider());
		sViewStateProviders.put(InvitationsPresenter.class, new InvitationsPresenter$$ViewStateProvider());
		sViewStateProviders.put(CalendarItemPresenter.class, new CalendarItemPresenter$$ViewStateProvider());
		sViewStateProviders.put(LogRecordPresenter.class, new LogRecordPresenter$$ViewStateProvider());
		sViewStateProviders.put(LoginPresenter.class, new LoginPresenter$$ViewStateProvider());
		sViewStateProviders.put(MainScreenPresenter.class, new MainScreenPresenter$$ViewStateProvider());
		sViewStateProviders.put(ProfilePresenter.class, new ProfilePresenter$$ViewStateProvider());
		sViewStateProviders.put(RecordsPresenter.class, new RecordsPresenter$$ViewStateProvider());
		sViewStateProviders.put(SettingsPresenter.class, new SettingsPresenter$$ViewStateProvider());
		sViewStateProviders.put(StatsPresenter.class, new StatsPresenter$$ViewStateProvider());
		sViewStateProviders.put(TreatmentPresenter.class, new TreatmentPresenter$$ViewStateProvider());
		sViewStateProviders.put(WorkbookPresenter.class, new WorkbookPresenter$$ViewStateProvider());

		// The binder classes are written with fully qualified names because they are not imported.
		// Each binder is created eagerly here, not when its view first asks for it.
		sPresenterBinders = new HashMap<>();
		// For example, getPresenterBinders(AppInfoActivity.class) returns a one-element list with
		// an AppInfoActivity$$PresentersBinder. A subclass of AppInfoActivity is a different key
		// and gets null, because HashMap matches the exact Class.
		sPresenterBinders.put(AppInfoActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.app_info_screen.view.AppInfoActivity$$PresentersBinder()
		));
		sPresenterBinders.put(CreateTreatmentActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.create_treatment.view.CreateTreatmentActivity$$PresentersBinder()
		));
		sPresenterBinders.put(DoctorsFragment.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.doctors_screen.view.DoctorsFragment$$PresentersBinder()
		));
		sPresenterBinders.put(FullTreatmentActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.full_treatment_activity.view.FullTreatmentActivity$$PresentersBinder()
		));
		sPresenterBinders.put(InvitationsActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.invitations.view.InvitationsActivity$$PresentersBinder()
		));
		sPresenterBinders.put(CalendarItemFragment.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.item_calendar.view.CalendarItemFragment$$PresentersBinder()
		));
		sPresenterBinders.put(LogRecordActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.log_record_screen.view.LogRecordActivity$$PresentersBinder()
		));
		sPresenterBinders.put(LoginActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.login.view.LoginActivity$$PresentersBinder()
		));
		sPresenterBinders.put(MainActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.main.view.MainActivity$$PresentersBinder()
		));
		sPresenterBinders.put(ProfileFragment.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.profile_screen.view.ProfileFragment$$PresentersBinder()
		));
		sPresenterBinders.put(RecordsActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.records_screen.view.RecordsActivity$$PresentersBinder()
		));
		sPresenterBinders.put(SettingsActivity.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.settings_screen.view.SettingsActivity$$PresentersBinder()
		));
		sPresenterBinders.put(StatsFragment.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.stats_screen.view.StatsFragment$$PresentersBinder()
		));
		sPresenterBinders.put(TreatmentFragment.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.treatment_screen.view.TreatmentFragment$$PresentersBinder()
		));
		sPresenterBinders.put(WorkbookFragment.class, Arrays.<Object>asList(
				new com.ixmetia.patientapp.screens.workbook_screen.view.WorkbookFragment$$PresentersBinder()
		));

		// getStrategy returns null for any strategy class not among these four keys.
		sStrategies = new HashMap<>();
		sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
		sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
		sStrategies.put(SingleStateStrategy.class, new SingleStateStrategy());
		sStrategies.put(SkipStrategy.class, new SkipStrategy());
	}

	/**
	 * Finds the provider for the exact presenter class and asks it for the view state. An
	 * unregistered class returns null instead of throwing. The cast on the next line relies on
	 * every value put in sViewStateProviders being a ViewStateProvider. A value of another type
	 * would fail here with ClassCastException.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		// Without this check an unregistered presenter would end in a NullPointerException on the
		// provider call below.
		if (viewStateProvider == null) {
			return null;
		}

		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the list held in the map itself, not a copy, so repeated calls for the same class
	 * give the same list object. Returns null for a class not registered above.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	/**
	 * Returns the shared instance registered for that class, or null. Two calls with the same
	 * class return the same object.
	 */
	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
