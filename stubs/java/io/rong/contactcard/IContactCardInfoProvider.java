package io.rong.contactcard;

import io.rong.imlib.model.UserInfo;

import java.util.List;

/** Stand-in for RongCloud's contact-card IContactCardInfoProvider: only its callback type is used. */
public interface IContactCardInfoProvider {
    interface IContactCardInfoCallback {
        void getContactCardInfoCallback(List<? extends UserInfo> list);
    }
}
