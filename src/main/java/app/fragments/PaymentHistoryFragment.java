/*
 * Lists PlanStore's payment records in reverse store order in a vertical RecyclerView, with a
 * message when there are none. On every resume it passes this fragment to PaymentService.init and
 * calls fetchPaymentHistory. If records are already cached it draws them at once; otherwise it
 * shows progress and waits for the callback. onEvent and onUpdate react only to the message
 * "payment_history", hiding progress and redrawing through populateHistory. onCreateView must have
 * set the binding before onResume runs.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FragmentPaymentHistoryBinding;
import app.model2.PlanStore;
import app.ui.PrefsHelper;
import app.ui2.PaymentHistoryAdapter;

import api2.PaymentService;

import network.EventCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PaymentHistoryFragment extends Fragment implements EventCallback {
    FragmentPaymentHistoryBinding binding;
    PlanStore paymentStore = PlanStore.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    PaymentService paymentPresenter = PaymentService.getInstance();


    /**
     * The adapter is replaced even when the list is empty, so rows from an earlier draw are
     * cleared.
     */
    private void populateHistory() {
        // Copied so that reversing leaves the store's list untouched
        List<HashMap<String, String>> transactionHistory = new ArrayList<>();
        transactionHistory.addAll(paymentStore.getPaymentRecords());
        // For store records [r1, r2, r3], the rows show r3, r2, r1.
        Collections.reverse(transactionHistory);
        if (transactionHistory.size() == 0) {
            binding.textNoHistory.setVisibility(View.VISIBLE);
            binding.textNoHistory.setText("No Payment Transactions!");
        } else {
            binding.textNoHistory.setVisibility(View.GONE);
        }
        binding.recyclerPaymentHistory.setAdapter(new PaymentHistoryAdapter(requireActivity(), transactionHistory));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no records the method returns before populateHistory, so progress stays visible
        // until a "payment_history" callback arrives.
        if (paymentStore.getPaymentRecords().size() == 0) {
            binding.layoutProgress.setVisibility(View.VISIBLE);
            paymentPresenter.init(this, requireActivity());
            paymentPresenter.fetchPaymentHistory();
            return;
        }
        binding.layoutProgress.setVisibility(View.GONE);
        paymentPresenter.init(this, requireActivity());
        paymentPresenter.fetchPaymentHistory();
        // Cached rows are drawn now; when the requested fetch reports back, the callback draws
        // them again.
        populateHistory();
    }

    @Override
    public void onEvent(String fetchType, String message) {
        // Only the message string is checked and fetchType is ignored; any other message leaves
        // the progress layout as it is.
        switch (message) {
            case "payment_history": {
                binding.layoutProgress.setVisibility(View.GONE);
                populateHistory();
            }
        }
    }

    @Override
    public void onUpdate(String fetchType, String message) {
        switch (message) {
            case "payment_history": {
                binding.layoutProgress.setVisibility(View.GONE);
                populateHistory();
            }
        }
    }

    public PaymentHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPaymentHistoryBinding.inflate(getLayoutInflater(), container, false);
        // The layout manager is set once here; populateHistory only swaps adapters.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerPaymentHistory.setLayoutManager(layoutManager);
        prefs.init(requireActivity());
        // Hidden at creation; populateHistory shows it while there are no records.
        binding.textNoHistory.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
