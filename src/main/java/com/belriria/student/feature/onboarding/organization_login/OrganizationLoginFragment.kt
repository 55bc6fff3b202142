/*
 * Shows a login form in a bottom sheet and keeps the view model's user name and password matched
 * to what the user types. The layout is inflated through data binding and given the view model and
 * the view's lifecycle owner. Each text field gets a watcher that pushes its whole text into the
 * view model after every edit. Once the view exists, an ActionsSubscription built from this
 * fragment is started inside launchWhenStarted. The binding is held only between onCreateView and
 * onDestroyView.
 */
package com.belriria.student.feature.onboarding.organization_login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import binding.OrganizationLoginBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import fragmentlaunch.launchWhenStarted
import keyboard.KeyboardManager
import app.onboarding.organizationlogin.OrganizationLoginViewModel
import app.onboarding.organizationlogin.ActionsSubscription

class OrganizationLoginFragment: BaseBottomSheetDialogFragment() {
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroyView throws,
     * because the backing field is null then.
     */
    val currentBinding: OrganizationLoginBinding get() { return _binding!! }
    private var _binding: OrganizationLoginBinding? = null

    /**
     * Must be assigned before onCreateView, which hands it to the binding; reading it earlier
     * throws.
     */
    override lateinit var viewModel: OrganizationLoginViewModel

    lateinit var sharedViewModel: KeyboardManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.organization_login_fragment, container, false)
        // Using the view's lifecycle rather than the fragment's stops bound data from updating
        // views once this view is destroyed, even while the fragment lives on.
        currentBinding.lifecycleOwner = viewLifecycleOwner
        currentBinding.viewModel = viewModel

        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releasing the reference lets the destroyed view hierarchy be collected.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        currentBinding.inputUserName.input.addTextChangedListener(object : TextWatcher{
            // Runs after every edit, so the view model always holds the field's full current text;
            // typing "ab" calls setUserName("a"), then setUserName("ab").
            override fun afterTextChanged(s: Editable?) {
                viewModel.setUserName(s.toString())
            }

            // Only the after-edit callback is used; this and onTextChanged exist because the
            // TextWatcher interface requires them.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        currentBinding.inputPassword.input.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPassword(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // The subscription is built with this fragment and then invoked with the launched block's
        // receiver; starting it here ties it to a view that already exists.
        launchWhenStarted { ActionsSubscription(this@OrganizationLoginFragment)(this) }
    }

}
