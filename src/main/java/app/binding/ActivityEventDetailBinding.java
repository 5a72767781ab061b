/*
 * Inflates or wraps the layout R.layout.activity_event_detail and keeps a typed, final reference
 * to each of its views that has an id listed in bind. inflate hands off to inflateWithParent,
 * which inflates the layout, may add it to a parent, and then hands the new root to bind. bind
 * looks up all 61 child views by id in one fixed order and passes them, together with the root
 * cast to CoordinatorLayout, to the private constructor. If any lookup returns null, no instance
 * is built and bind throws NullPointerException naming the id that was missing. The object holds
 * no state beyond these final references, so it can be read freely once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Instances exist only through bind, directly or through inflate and inflateWithParent, so every
 * public field is non-null once a caller has one. The layout file and this class must stay in
 * step: adding, renaming or retyping a view id there needs the matching field, constructor
 * parameter, lookup and constructor argument here.
 */
public final class ActivityEventDetailBinding {

	/**
	 * The inflated or supplied root view, kept private and exposed through getRoot; it is the same
	 * object as the public coordinatorLayout field.
	 */
	private final CoordinatorLayout rootView;

	/**
	 * Found under R.id.appbar, the first id bind checks, so a layout lacking it fails before any
	 * other lookup runs.
	 */
	public final AppBarLayout appBar;

	/**
	 * Found under R.id.card_contact_person1; this and cardContactPerson2 are separate CardView
	 * children, each checked on its own.
	 */
	public final CardView cardContactPerson1;

	public final CardView cardContactPerson2;

	/**
	 * Found under R.id.collapsing_toolbar; bind requires it just as strictly as the plain text and
	 * image views.
	 */
	public final CollapsingToolbarLayout collapsingToolbar;

	/**
	 * These fifteen fields, customTextQuestrial67 through customTextQuestrial81, map one to one
	 * onto ids of the same names. bind checks them in ascending order, so the first absent one is
	 * the id reported in the exception.
	 */
	public final CustomTextQuestrial customTextQuestrial67;

	public final CustomTextQuestrial customTextQuestrial68;

	public final CustomTextQuestrial customTextQuestrial69;

	public final CustomTextQuestrial customTextQuestrial70;

	public final CustomTextQuestrial customTextQuestrial71;

	public final CustomTextQuestrial customTextQuestrial72;

	public final CustomTextQuestrial customTextQuestrial73;

	public final CustomTextQuestrial customTextQuestrial74;

	public final CustomTextQuestrial customTextQuestrial75;

	public final CustomTextQuestrial customTextQuestrial76;

	public final CustomTextQuestrial customTextQuestrial77;

	public final CustomTextQuestrial customTextQuestrial78;

	public final CustomTextQuestrial customTextQuestrial79;

	public final CustomTextQuestrial customTextQuestrial80;

	public final CustomTextQuestrial customTextQuestrial81;

	/**
	 * The eight ImageView fields from here through imageView60 are looked up straight after the
	 * fifteen numbered text views, each under its own id, with imageView60 under R.id.imageView60.
	 */
	public final ImageView imageAddAlternateContact;

	public final ImageView imageAddSubevents;

	public final ImageView imageAddTransactions;

	public final ImageView imageUpdateContact1;

	public final ImageView imageUpdateContact2;

	public final ImageView imageUpdateCustomer;

	public final ImageView imageUpdateReminder;

	public final ImageView imageView60;

	/**
	 * Not looked up by id: bind fills it by casting the root view itself, so it is the same object
	 * that getRoot returns.
	 */
	public final CoordinatorLayout coordinatorLayout;

	/**
	 * Declared as a plain View, so its concrete layout type is not fixed here; it is found under
	 * R.id.layout_function_space.
	 */
	public final View functionSpace;

	/**
	 * The five layout fields from here through transactionsProgressLayout come from ids with the
	 * layout_ prefix. Note the field order: subEventsLayout is found under layout_sub_events and
	 * subEventProgressLayout under layout_subevent_progress.
	 */
	public final ConstraintLayout noTransactionsLayout;

	public final ConstraintLayout subEventsLayout;

	public final RelativeLayout subEventProgressLayout;

	public final ConstraintLayout transactionsLayout;

	public final RelativeLayout transactionsProgressLayout;

	/**
	 * The two RecyclerView fields come from recycler_sub_events and recycler_transactions. Nothing
	 * here sets an adapter or layout manager; they are returned exactly as inflated.
	 */
	public final RecyclerView subEventsRecycler;

	public final RecyclerView transactionsRecycler;

	/**
	 * From here through textTotalAmount, 25 CustomTextQuestrial fields are found under ids with
	 * the text_ prefix, in the same order they are declared.
	 */
	public final CustomTextQuestrial textAssignTo;

	public final CustomTextQuestrial textCallPerson1;

	public final CustomTextQuestrial textCallPerson2;

	public final CustomTextQuestrial textContactPerson1Mobile;

	public final CustomTextQuestrial textContactPerson1Name;

	public final CustomTextQuestrial textContactPerson2Mobile;

	public final CustomTextQuestrial textContactPerson2Name;

	public final CustomTextQuestrial textCurrencyDue;

	public final CustomTextQuestrial textCurrencyTotal;

	public final CustomTextQuestrial textCustomerAddress;

	public final CustomTextQuestrial textCustomerEmail;

	public final CustomTextQuestrial textCustomerMobile;

	public final CustomTextQuestrial textCustomerName;

	public final CustomTextQuestrial textDueAmount;

	public final CustomTextQuestrial textEventAddress;

	public final CustomTextQuestrial textEventDate;

	public final CustomTextQuestrial textEventDay;

	public final CustomTextQuestrial textEventMonth;

	public final CustomTextQuestrial textEventTime;

	public final CustomTextQuestrial textEventYear;

	/**
	 * textNoSubevents and textNoTransactions, like every other field, must be present in the
	 * layout; bind does not treat any of them as optional.
	 */
	public final CustomTextQuestrial textNoSubevents;

	public final CustomTextQuestrial textNoTransactions;

	public final CustomTextQuestrial textPaidAmount;

	public final CustomTextQuestrial textReminderBefore;

	/**
	 * Filled from the id R.id.text_totol_amount, whose spelling differs from the field name, so a
	 * search for the id by the field name will not find it.
	 */
	public final CustomTextQuestrial textTotalAmount;

	/**
	 * The last id bind checks, under R.id.toolbar_event_details; it is reached only when every
	 * earlier lookup has succeeded.
	 */
	public final Toolbar toolbarEventDetails;

	/**
	 * Only bind calls this, and only after every lookup has returned non-null. Arguments are
	 * positional and many share the type CustomTextQuestrial, so swapping two of them in the call
	 * would compile and quietly mix up the fields.
	 */
	private ActivityEventDetailBinding(CoordinatorLayout rootView, AppBarLayout appBar,
			CardView cardContactPerson1, CardView cardContactPerson2,
			CollapsingToolbarLayout collapsingToolbar, CustomTextQuestrial customTextQuestrial67,
			CustomTextQuestrial customTextQuestrial68, CustomTextQuestrial customTextQuestrial69,
			CustomTextQuestrial customTextQuestrial70, CustomTextQuestrial customTextQuestrial71,
			CustomTextQuestrial customTextQuestrial72, CustomTextQuestrial customTextQuestrial73,
			CustomTextQuestrial customTextQuestrial74, CustomTextQuestrial customTextQuestrial75,
			CustomTextQuestrial customTextQuestrial76, CustomTextQuestrial customTextQuestrial77,
			CustomTextQuestrial customTextQuestrial78, CustomTextQuestrial customTextQuestrial79,
			CustomTextQuestrial customTextQuestrial80, CustomTextQuestrial customTextQuestrial81,
			ImageView imageAddAlternateContact, ImageView imageAddSubevents,
			ImageView imageAddTransactions, ImageView imageUpdateContact1,
			ImageView imageUpdateContact2, ImageView imageUpdateCustomer,
			ImageView imageUpdateReminder, ImageView imageView60, CoordinatorLayout coordinatorLayout,
			View functionSpace, ConstraintLayout noTransactionsLayout,
			ConstraintLayout subEventsLayout, RelativeLayout subEventProgressLayout,
			ConstraintLayout transactionsLayout, RelativeLayout transactionsProgressLayout,
			RecyclerView subEventsRecycler, RecyclerView transactionsRecycler,
			CustomTextQuestrial textAssignTo, CustomTextQuestrial textCallPerson1,
			CustomTextQuestrial textCallPerson2, CustomTextQuestrial textContactPerson1Mobile,
			CustomTextQuestrial textContactPerson1Name, CustomTextQuestrial textContactPerson2Mobile,
			CustomTextQuestrial textContactPerson2Name, CustomTextQuestrial textCurrencyDue,
			CustomTextQuestrial textCurrencyTotal, CustomTextQuestrial textCustomerAddress,
			CustomTextQuestrial textCustomerEmail, CustomTextQuestrial textCustomerMobile,
			CustomTextQuestrial textCustomerName, CustomTextQuestrial textDueAmount,
			CustomTextQuestrial textEventAddress, CustomTextQuestrial textEventDate,
			CustomTextQuestrial textEventDay, CustomTextQuestrial textEventMonth,
			CustomTextQuestrial textEventTime, CustomTextQuestrial textEventYear,
			CustomTextQuestrial textNoSubevents, CustomTextQuestrial textNoTransactions,
			CustomTextQuestrial textPaidAmount, CustomTextQuestrial textReminderBefore,
			CustomTextQuestrial textTotalAmount, Toolbar toolbarEventDetails) {
		// Each parameter goes to the field of the same name, with no checks or copies; rootView
		// and coordinatorLayout receive the same object from bind.
		this.rootView = rootView;
		this.appBar = appBar;
		this.cardContactPerson1 = cardContactPerson1;
		this.cardContactPerson2 = cardContactPerson2;
		this.collapsingToolbar = collapsingToolbar;
		this.customTextQuestrial67 = customTextQuestrial67;
		this.customTextQuestrial68 = customTextQuestrial68;
		this.customTextQuestrial69 = customTextQuestrial69;
		this.customTextQuestrial70 = customTextQuestrial70;
		this.customTextQuestrial71 = customTextQuestrial71;
		this.customTextQuestrial72 = customTextQuestrial72;
		this.customTextQuestrial73 = customTextQuestrial73;
		this.customTextQuestrial74 = customTextQuestrial74;
		this.customTextQuestrial75 = customTextQuestrial75;
		this.customTextQuestrial76 = customTextQuestrial76;
		this.customTextQuestrial77 = customTextQuestrial77;
		this.customTextQuestrial78 = customTextQuestrial78;
		this.customTextQuestrial79 = customTextQuestrial79;
		this.customTextQuestrial80 = customTextQuestrial80;
		this.customTextQuestrial81 = customTextQuestrial81;
		this.imageAddAlternateContact = imageAddAlternateContact;
		this.imageAddSubevents = imageAddSubevents;
		this.imageAddTransactions = imageAddTransactions;
		this.imageUpdateContact1 = imageUpdateContact1;
		this.imageUpdateContact2 = imageUpdateContact2;
		this.imageUpdateCustomer = imageUpdateCustomer;
		this.imageUpdateReminder = imageUpdateReminder;
		this.imageView60 = imageView60;
		this.coordinatorLayout = coordinatorLayout;
		this.functionSpace = functionSpace;
		this.noTransactionsLayout = noTransactionsLayout;
		this.subEventsLayout = subEventsLayout;
		this.subEventProgressLayout = subEventProgressLayout;
		this.transactionsLayout = transactionsLayout;
		this.transactionsProgressLayout = transactionsProgressLayout;
		this.subEventsRecycler = subEventsRecycler;
		this.transactionsRecycler = transactionsRecycler;
		this.textAssignTo = textAssignTo;
		this.textCallPerson1 = textCallPerson1;
		this.textCallPerson2 = textCallPerson2;
		this.textContactPerson1Mobile = textContactPerson1Mobile;
		this.textContactPerson1Name = textContactPerson1Name;
		this.textContactPerson2Mobile = textContactPerson2Mobile;
		this.textContactPerson2Name = textContactPerson2Name;
		this.textCurrencyDue = textCurrencyDue;
		this.textCurrencyTotal = textCurrencyTotal;
		this.textCustomerAddress = textCustomerAddress;
		this.textCustomerEmail = textCustomerEmail;
		this.textCustomerMobile = textCustomerMobile;
		this.textCustomerName = textCustomerName;
		this.textDueAmount = textDueAmount;
		this.textEventAddress = textEventAddress;
		this.textEventDate = textEventDate;
		this.textEventDay = textEventDay;
		this.textEventMonth = textEventMonth;
		this.textEventTime = textEventTime;
		this.textEventYear = textEventYear;
		this.textNoSubevents = textNoSubevents;
		this.textNoTransactions = textNoTransactions;
		this.textPaidAmount = textPaidAmount;
		this.textReminderBefore = textReminderBefore;
		this.textTotalAmount = textTotalAmount;
		this.toolbarEventDetails = toolbarEventDetails;
	}

	/**
	 * Returns the CoordinatorLayout that was inflated or passed to bind, which callers can hand to
	 * setContentView or add to a parent.
	 */
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent and without attaching. The root then gets no layout params from a
	 * parent, and the caller must place it, for example by passing getRoot to setContentView.
	 */
	public static ActivityEventDetailBinding inflate(LayoutInflater inflater) {
		// Hands off to inflateWithParent with parent null and attachToParent false, so the branch
		// that calls parent.addView is never taken here.
		return inflateWithParent(inflater, null, false);
	}

	/**
	 * The parent is used by the inflater even when attachToParent is false, so the root gets
	 * layout params suited to that parent. When attachToParent is true, parent must be non-null
	 * because addView is called on it.
	 */
	public static ActivityEventDetailBinding inflateWithParent(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot fixed to false so that the call always returns the layout's
		// own root rather than the parent. Attaching, when asked for, is done by the separate
		// addView call below.
		View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
		// With attachToParent true the root is appended as the parent's last child. Either way,
		// the value handed to bind is the layout root and not the parent.
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after any attachment, so the same lookups apply whether or not the root is
		// in a parent; any missing view still throws at this point.
		return bind(root);
	}

	/**
	 * rootView must be the CoordinatorLayout root of this layout, or a ClassCastException is
	 * thrown at the cast. Each ViewBindings.findChildViewById call searches the children of
	 * rootView and their descendants by id. The lookups are nested so that each runs only after
	 * the one before it has found its view. Falling out of the nesting at any level reaches the
	 * throw at the end, so a non-null return always has every field set.
	 */
	public static ActivityEventDetailBinding bind(View rootView) {
		// Holds the id of the lookup in progress; it is set before each findChildViewById call so
		// that, on failure, it names exactly the view that was not found.
		int id;
		// Example: if R.id.appbar is absent, id keeps this value, the first if fails, control
		// drops straight to the throw, and the message names appbar.
		id = R.id.appbar;
		// The result is typed by the declared variable through the generic return of
		// findChildViewById. A view with this id but of another class would throw
		// ClassCastException here rather than return null.
		AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
		// Each if in the chain tests only the view just found; every view before it was already
		// proven non-null by the enclosing ifs.
		if (appBar != null) {
			id = R.id.card_contact_person1;
			CardView cardContactPerson1 = ViewBindings.findChildViewById(rootView, R.id.card_contact_person1);
			if (cardContactPerson1 != null) {
				id = R.id.card_contact_person2;
				CardView cardContactPerson2 = ViewBindings.findChildViewById(rootView, R.id.card_contact_person2);
				if (cardContactPerson2 != null) {
					id = R.id.collapsing_toolbar;
					CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
					if (collapsingToolbar != null) {
						id = R.id.customTextQuestrial67;
						// The fifteen numbered text views are checked from 67 up to 81. Example:
						// if 67 through 72 exist and 73 is missing, id was set to
						// R.id.customTextQuestrial73 just before this failing lookup, and that is
						// the id reported.
						CustomTextQuestrial customTextQuestrial67 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial67);
						if (customTextQuestrial67 != null) {
							id = R.id.customTextQuestrial68;
							CustomTextQuestrial customTextQuestrial68 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial68);
							if (customTextQuestrial68 != null) {
								id = R.id.customTextQuestrial69;
								CustomTextQuestrial customTextQuestrial69 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial69);
								if (customTextQuestrial69 != null) {
									id = R.id.customTextQuestrial70;
									CustomTextQuestrial customTextQuestrial70 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial70);
									if (customTextQuestrial70 != null) {
										id = R.id.customTextQuestrial71;
										CustomTextQuestrial customTextQuestrial71 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial71);
										if (customTextQuestrial71 != null) {
											id = R.id.customTextQuestrial72;
											CustomTextQuestrial customTextQuestrial72 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial72);
											if (customTextQuestrial72 != null) {
												id = R.id.customTextQuestrial73;
												CustomTextQuestrial customTextQuestrial73 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial73);
												if (customTextQuestrial73 != null) {
													id = R.id.customTextQuestrial74;
													CustomTextQuestrial customTextQuestrial74 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial74);
													if (customTextQuestrial74 != null) {
														id = R.id.customTextQuestrial75;
														CustomTextQuestrial customTextQuestrial75 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial75);
														if (customTextQuestrial75 != null) {
															id = R.id.customTextQuestrial76;
															CustomTextQuestrial customTextQuestrial76 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial76);
															if (customTextQuestrial76 != null) {
																id = R.id.customTextQuestrial77;
																CustomTextQuestrial customTextQuestrial77 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial77);
																if (customTextQuestrial77 != null) {
																	id = R.id.customTextQuestrial78;
																	CustomTextQuestrial customTextQuestrial78 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial78);
																	if (customTextQuestrial78 != null) {
																		id = R.id.customTextQuestrial79;
																		CustomTextQuestrial customTextQuestrial79 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial79);
																		if (customTextQuestrial79 != null) {
																			id = R.id.customTextQuestrial80;
																			CustomTextQuestrial customTextQuestrial80 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial80);
																			if (customTextQuestrial80 != null) {
																				id = R.id.customTextQuestrial81;
																				CustomTextQuestrial customTextQuestrial81 = ViewBindings.findChildViewById(rootView, R.id.customTextQuestrial81);
																				if (customTextQuestrial81 != null) {
																					id = R.id.image_add_alternate_contact;
																					// Image lookups begin only after all fifteen
																					// numbered text views are found; the eight of them
																					// run in declaration order and end with imageView60.
																					ImageView imageAddAlternateContact = ViewBindings.findChildViewById(rootView, R.id.image_add_alternate_contact);
																					if (imageAddAlternateContact != null) {
																						id = R.id.image_add_subevents;
																						ImageView imageAddSubevents = ViewBindings.findChildViewById(rootView, R.id.image_add_subevents);
																						if (imageAddSubevents != null) {
																							id = R.id.image_add_transactions;
																							ImageView imageAddTransactions = ViewBindings.findChildViewById(rootView, R.id.image_add_transactions);
																							if (imageAddTransactions != null) {
																								id = R.id.image_update_contact1;
																								ImageView imageUpdateContact1 = ViewBindings.findChildViewById(rootView, R.id.image_update_contact1);
																								if (imageUpdateContact1 != null) {
																									id = R.id.image_update_contact2;
																									ImageView imageUpdateContact2 = ViewBindings.findChildViewById(rootView, R.id.image_update_contact2);
																									if (imageUpdateContact2 != null) {
																										id = R.id.image_update_customer;
																										ImageView imageUpdateCustomer = ViewBindings.findChildViewById(rootView, R.id.image_update_customer);
																										if (imageUpdateCustomer != null) {
																											id = R.id.image_update_reminder;
																											ImageView imageUpdateReminder = ViewBindings.findChildViewById(rootView, R.id.image_update_reminder);
																											if (imageUpdateReminder != null) {
																												id = R.id.imageView60;
																												// After this lookup succeeds, 27 of the 61 id
																												// lookups have passed, and the root is cast next.
																												ImageView imageView60 = ViewBindings.findChildViewById(rootView, R.id.imageView60);
																												if (imageView60 != null) {
																													// The root is cast here, partway through the chain,
																													// so a root of the wrong type fails with
																													// ClassCastException only after the first 27 lookups
																													// have succeeded, not at the start. id is not
																													// changed by this step, because no lookup is made.
																													CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
																													id = R.id.layout_function_space;
																													// Typed as plain View, so this lookup succeeds for
																													// any view class carrying
																													// R.id.layout_function_space.
																													View functionSpace = ViewBindings.findChildViewById(rootView, R.id.layout_function_space);
																													if (functionSpace != null) {
																														id = R.id.layout_no_transactions;
																														// The layout lookups from here through
																														// layout_transactions_progress expect
																														// ConstraintLayout or RelativeLayout exactly as
																														// declared; a different class under the same id
																														// would fail the cast, not the null check.
																														ConstraintLayout noTransactionsLayout = ViewBindings.findChildViewById(rootView, R.id.layout_no_transactions);
																														if (noTransactionsLayout != null) {
																															id = R.id.layout_sub_events;
																															ConstraintLayout subEventsLayout = ViewBindings.findChildViewById(rootView, R.id.layout_sub_events);
																															if (subEventsLayout != null) {
																																id = R.id.layout_subevent_progress;
																																// Found under R.id.layout_subevent_progress; the
																																// subevent spelling of this id differs from the
																																// layout_sub_events id used just above.
																																RelativeLayout subEventProgressLayout = ViewBindings.findChildViewById(rootView, R.id.layout_subevent_progress);
																																if (subEventProgressLayout != null) {
																																	id = R.id.layout_transactions;
																																	ConstraintLayout transactionsLayout = ViewBindings.findChildViewById(rootView, R.id.layout_transactions);
																																	if (transactionsLayout != null) {
																																		id = R.id.layout_transactions_progress;
																																		RelativeLayout transactionsProgressLayout = ViewBindings.findChildViewById(rootView, R.id.layout_transactions_progress);
																																		if (transactionsProgressLayout != null) {
																																			id = R.id.recycler_sub_events;
																																			// Both RecyclerView lookups must succeed before any
																																			// CustomTextQuestrial field from the text_ group is
																																			// searched for.
																																			RecyclerView subEventsRecycler = ViewBindings.findChildViewById(rootView, R.id.recycler_sub_events);
																																			if (subEventsRecycler != null) {
																																				id = R.id.recycler_transactions;
																																				RecyclerView transactionsRecycler = ViewBindings.findChildViewById(rootView, R.id.recycler_transactions);
																																				if (transactionsRecycler != null) {
																																					id = R.id.text_assign_to;
																																					// Start of the 25 text_ lookups, which run in the
																																					// same order as the fields are declared, so a
																																					// missing view is reported in the same order a
																																					// maintainer reads the fields.
																																					CustomTextQuestrial textAssignTo = ViewBindings.findChildViewById(rootView, R.id.text_assign_to);
																																					if (textAssignTo != null) {
																																						id = R.id.text_call_person1;
																																						CustomTextQuestrial textCallPerson1 = ViewBindings.findChildViewById(rootView, R.id.text_call_person1);
																																						if (textCallPerson1 != null) {
																																							id = R.id.text_call_person2;
																																							CustomTextQuestrial textCallPerson2 = ViewBindings.findChildViewById(rootView, R.id.text_call_person2);
																																							if (textCallPerson2 != null) {
																																								id = R.id.text_contact_person1_mobile;
																																								CustomTextQuestrial textContactPerson1Mobile = ViewBindings.findChildViewById(rootView, R.id.text_contact_person1_mobile);
																																								if (textContactPerson1Mobile != null) {
																																									id = R.id.text_contact_person1_name;
																																									CustomTextQuestrial textContactPerson1Name = ViewBindings.findChildViewById(rootView, R.id.text_contact_person1_name);
																																									if (textContactPerson1Name != null) {
																																										id = R.id.text_contact_person2_mobile;
																																										CustomTextQuestrial textContactPerson2Mobile = ViewBindings.findChildViewById(rootView, R.id.text_contact_person2_mobile);
																																										if (textContactPerson2Mobile != null) {
																																											id = R.id.text_contact_person2_name;
																																											CustomTextQuestrial textContactPerson2Name = ViewBindings.findChildViewById(rootView, R.id.text_contact_person2_name);
																																											if (textContactPerson2Name != null) {
																																												id = R.id.text_currency_due;
																																												CustomTextQuestrial textCurrencyDue = ViewBindings.findChildViewById(rootView, R.id.text_currency_due);
																																												if (textCurrencyDue != null) {
																																													id = R.id.text_currency_total;
																																													CustomTextQuestrial textCurrencyTotal = ViewBindings.findChildViewById(rootView, R.id.text_currency_total);
																																													if (textCurrencyTotal != null) {
																																														id = R.id.text_customer_address;
																																														CustomTextQuestrial textCustomerAddress = ViewBindings.findChildViewById(rootView, R.id.text_customer_address);
																																														if (textCustomerAddress != null) {
																																															id = R.id.text_customer_email;
																																															CustomTextQuestrial textCustomerEmail = ViewBindings.findChildViewById(rootView, R.id.text_customer_email);
																																															if (textCustomerEmail != null) {
																																																id = R.id.text_customer_mobile;
																																																CustomTextQuestrial textCustomerMobile = ViewBindings.findChildViewById(rootView, R.id.text_customer_mobile);
																																																if (textCustomerMobile != null) {
																																																	id = R.id.text_customer_name;
																																																	CustomTextQuestrial textCustomerName = ViewBindings.findChildViewById(rootView, R.id.text_customer_name);
																																																	if (textCustomerName != null) {
																																																		id = R.id.text_due_amount;
																																																		// The amount and currency text views are independent
																																																		// lookups; finding R.id.text_due_amount does not
																																																		// depend on R.id.text_currency_due beyond the order
																																																		// of the chain.
																																																		CustomTextQuestrial textDueAmount = ViewBindings.findChildViewById(rootView, R.id.text_due_amount);
																																																		if (textDueAmount != null) {
																																																			id = R.id.text_event_address;
																																																			CustomTextQuestrial textEventAddress = ViewBindings.findChildViewById(rootView, R.id.text_event_address);
																																																			if (textEventAddress != null) {
																																																				id = R.id.text_event_date;
																																																				CustomTextQuestrial textEventDate = ViewBindings.findChildViewById(rootView, R.id.text_event_date);
																																																				if (textEventDate != null) {
																																																					id = R.id.text_event_day;
																																																					CustomTextQuestrial textEventDay = ViewBindings.findChildViewById(rootView, R.id.text_event_day);
																																																					if (textEventDay != null) {
																																																						id = R.id.text_event_month;
																																																						CustomTextQuestrial textEventMonth = ViewBindings.findChildViewById(rootView, R.id.text_event_month);
																																																						if (textEventMonth != null) {
																																																							id = R.id.text_event_time;
																																																							CustomTextQuestrial textEventTime = ViewBindings.findChildViewById(rootView, R.id.text_event_time);
																																																							if (textEventTime != null) {
																																																								id = R.id.text_event_year;
																																																								CustomTextQuestrial textEventYear = ViewBindings.findChildViewById(rootView, R.id.text_event_year);
																																																								if (textEventYear != null) {
																																																									id = R.id.text_no_subevents;
																																																									// From here the two no- text views are required as
																																																									// well. A layout change that drops either one makes
																																																									// bind throw for every inflation.
																																																									CustomTextQuestrial textNoSubevents = ViewBindings.findChildViewById(rootView, R.id.text_no_subevents);
																																																									if (textNoSubevents != null) {
																																																										id = R.id.text_no_transactions;
																																																										CustomTextQuestrial textNoTransactions = ViewBindings.findChildViewById(rootView, R.id.text_no_transactions);
																																																										if (textNoTransactions != null) {
																																																											id = R.id.text_paid_amount;
																																																											CustomTextQuestrial textPaidAmount = ViewBindings.findChildViewById(rootView, R.id.text_paid_amount);
																																																											if (textPaidAmount != null) {
																																																												id = R.id.text_reminder_before;
																																																												CustomTextQuestrial textReminderBefore = ViewBindings.findChildViewById(rootView, R.id.text_reminder_before);
																																																												if (textReminderBefore != null) {
																																																													id = R.id.text_totol_amount;
																																																													// Looks up R.id.text_totol_amount, matching the id
																																																													// as it is spelled in the resources, and stores the
																																																													// result in the textTotalAmount variable.
																																																													CustomTextQuestrial textTotalAmount = ViewBindings.findChildViewById(rootView, R.id.text_totol_amount);
																																																													if (textTotalAmount != null) {
																																																														id = R.id.toolbar_event_details;
																																																														// The 61st and last lookup; only here can control
																																																														// reach the constructor call below.
																																																														Toolbar toolbarEventDetails = ViewBindings.findChildViewById(rootView, R.id.toolbar_event_details);
																																																														if (toolbarEventDetails != null) {
																																																															// Passes the root twice, once as the cast rootView
																																																															// and once as coordinatorLayout, followed by every
																																																															// found view in constructor order; this is the only
																																																															// return path of bind.
																																																															return new ActivityEventDetailBinding((CoordinatorLayout) rootView, appBar, cardContactPerson1, cardContactPerson2, collapsingToolbar, customTextQuestrial67, customTextQuestrial68, customTextQuestrial69, customTextQuestrial70, customTextQuestrial71, customTextQuestrial72, customTextQuestrial73, customTextQuestrial74, customTextQuestrial75, customTextQuestrial76, customTextQuestrial77, customTextQuestrial78, customTextQuestrial79, customTextQuestrial80, customTextQuestrial81, imageAddAlternateContact, imageAddSubevents, imageAddTransactions, imageUpdateContact1, imageUpdateContact2, imageUpdateCustomer, imageUpdateReminder, imageView60, coordinatorLayout, functionSpace, noTransactionsLayout, subEventsLayout, subEventProgressLayout, transactionsLayout, transactionsProgressLayout, subEventsRecycler, transactionsRecycler, textAssignTo, textCallPerson1, textCallPerson2, textContactPerson1Mobile, textContactPerson1Name, textContactPerson2Mobile, textContactPerson2Name, textCurrencyDue, textCurrencyTotal, textCustomerAddress, textCustomerEmail, textCustomerMobile, textCustomerName, textDueAmount, textEventAddress, textEventDate, textEventDay, textEventMonth, textEventTime, textEventYear, textNoSubevents, textNoTransactions, textPaidAmount, textReminderBefore, textTotalAmount, toolbarEventDetails);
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
		// Reached when any lookup returned null. getResourceName turns the numeric id into its
		// package:type/name form for the message, and the id always holds a resource from R.id
		// because every path here set it before the failing lookup.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
