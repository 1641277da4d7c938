/*
 * Pairs an address-book entry with a user id, and its identity rests on the contact alone. equals
 * and hashCode delegate to ContactInfo, so whether two entries match depends on ContactInfo's own
 * equals and hashCode; the uid plays no part.
 */
package tv.vellator.heiba.protocol.clazz.addfriend;

import java.io.Serializable;

/**
 * 通讯录里的一个联系人，以及（注册了的）对应用户 uid。
 * 两个对象的 contact 相等（同一手机号）即相等。
 */
public class ContactBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 对应的用户 uid，没有注册时为空。 */
    private String uid;
    private ContactInfo contact;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ContactInfo getContact() {
        return contact;
    }

    public void setContact(ContactInfo contact) {
        this.contact = contact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactBean)) {
            return false;
        }
        ContactInfo other = ((ContactBean) o).contact;
        // Null contacts equal only each other; hashCode gives 0 for null, consistent with this.
        return contact == null ? other == null : contact.equals(other);
    }

    @Override
    public int hashCode() {
        return contact == null ? 0 : contact.hashCode();
    }
}
