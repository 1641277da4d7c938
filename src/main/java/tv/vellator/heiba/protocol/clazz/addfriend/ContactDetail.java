/*
 * Serializable holder for a contact's two name strings, each with a getter and setter. Nothing
 * here computes the initials, so firstName holds only what a caller stored.
 */
package tv.vellator.heiba.protocol.clazz.addfriend;

import java.io.Serializable;

/**
 * 联系人的姓名：lastName 为通讯录里的名字，firstName 为其拼音首字母（大写）。
 */
public class ContactDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
