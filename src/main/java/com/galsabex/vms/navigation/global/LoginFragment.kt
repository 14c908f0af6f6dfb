/*
 * Runs the sign-in screen. It prefills the username and password stored through SPUtils, checks
 * the input, and sends the credentials with a login type to UserRepository.login behind a progress
 * dialog. On success the token, credentials and type are written into UserRepository, and the
 * credentials are kept or cleared according to the remember checkbox. The app then navigates to
 * the main screen. On failure the server's error text is shown as a toast. The options menu leads
 * to server settings.
 */
package com.galsabex.vms.navigation.global

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseFragment
import com.galsabex.vms.bean.LoginResponse
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.http.DataCallback
import com.galsabex.vms.repository.UserRepository
import com.galsabex.vms.ui.dialog.ProgressDialogFragment
import com.galsabex.vms.util.SPUtils

class LoginFragment : BaseFragment() {

    override val canBack = false
    /**
     * Holds the username watcher so onDestroyView can detach it; it stays null when no username
     * was saved.
     */
    private var textWatcher: TextWatcher? = null

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val savedUser = SPUtils.getString("savedUser")
        requireView().findViewById<TextInputEditText>(R.id.username).setText(savedUser)
        val savedPwd = SPUtils.getString("savedPwd")
        requireView().findViewById<TextInputEditText>(R.id.password).setText(savedPwd)
        // The remember box and the watcher are set up only when a non-empty username is stored.
        // Both fields are filled before the watcher is added, so the initial setText does not
        // clear the password.
        if (savedUser.isNotEmpty()) {
            requireView().findViewById<AppCompatCheckBox>(R.id.remember_account).isChecked = true
            // Refill the saved password only while the saved username is entered
            requireView().findViewById<TextInputEditText>(R.id.username)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // For example, with "abc" saved, typing "abcd" empties the password and
                        // unchecks remember, and deleting back to "abc" restores both.
                        val isItSavedUser = savedUser == s.toString()
                        requireView().findViewById<TextInputEditText>(R.id.password)
                            .setText(if (isItSavedUser) savedPwd else "")
                        requireView().findViewById<AppCompatCheckBox>(R.id.remember_account).isChecked =
                            isItSavedUser
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }.also { textWatcher = it })
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_login).setOnClickListener { doLogin() }
        requireView().findViewById<TextInputEditText>(R.id.password)
            .setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_GO) {
                    // The keyboard's Go action on the password field runs the same login as the
                    // button and reports the event as handled.
                    doLogin(); true
                } else false
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.app_name)
        // Without this call, onCreateOptionsMenu is not invoked and the server settings entry
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        textWatcher?.let {
            // Runs before super so the view still exists when the watcher is removed.
            requireView().findViewById<TextInputEditText>(R.id.username).removeTextChangedListener(it)
        }
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_login, menu)
    }

    /**
     * Returns true only for server settings; every other item falls through to the base handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_server_settings -> {
            findNavController().navigate(LoginFragmentDirections.toServerSettings()); true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun doLogin() {
        val username = requireView().findViewById<TextInputEditText>(R.id.username).text?.toString()
        // TextUtils.isEmpty is true for both null and an empty string, so the !! conversions below
        // cannot fail once both checks pass.
        if (TextUtils.isEmpty(username)) {
            toast(R.string.hint_username)
            return
        }
        val pwd = requireView().findViewById<TextInputEditText>(R.id.password).text?.toString()
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.hint_password)
            return
        }
        // Stored credentials are removed as soon as the attempt starts with remember unchecked,
        // whatever the login result.
        if (!requireView().findViewById<AppCompatCheckBox>(R.id.remember_account).isChecked) clearAccount()
        doLoginInternal(
            username!!,
            pwd!!,
            requireView().findViewById<RadioGroup>(R.id.radio_group).run {
                // The company option maps to type 1; any other choice, including no checked button
                // (-1), maps to type 2.
                when (checkedRadioButtonId) {
                    R.id.company_login -> 1
                    else -> 2
                }
            }
        )
    }

    private fun doLoginInternal(username: String, password: String, loginType: Int) {
        ProgressDialogFragment.show(childFragmentManager)
        UserRepository.login(username, password, loginType, object : DataCallback<LoginResponse> {
            override fun onResult(result: LoginResponse) {
                // Inside run, the bare names resolve to this method's parameters, so this. is
                // needed to assign the repository's own properties.
                UserRepository.run {
                    token = result.token
                    this.username = username
                    this.password = password
                    this.loginType = loginType
                }
                // The checkbox is read again when the response arrives, so changing it while the
                // request is pending decides whether the account is saved.
                if (requireView().findViewById<AppCompatCheckBox>(R.id.remember_account).isChecked)
                    rememberAccount(username, password)
                ProgressDialogFragment.dismiss()
                findNavController().navigate(LoginFragmentDirections.toMain())
            }

            override fun onError(error: ApiErrorBean) {
                ProgressDialogFragment.dismiss()
                toast(error.err)
            }
        })
    }

    /**
     * Writes the same keys that onViewCreated reads, so the next visit prefills these values.
     */
    private fun rememberAccount(username: String, pwd: String) {
        SPUtils.edit {
            putString("savedUser", username)
            putString("savedPwd", pwd)
        }
    }

    private fun clearAccount() {
        SPUtils.edit {
            remove("savedUser")
            remove("savedPwd")
        }
    }
}
