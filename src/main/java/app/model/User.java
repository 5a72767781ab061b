/*
 * A plain data holder with public fields and matching getters. The public no-argument constructor
 * lets Firebase's class mapping create the object before it fills fields by name. Nothing is
 * validated, so absent children stay null, false or 0.
 */
package app.model;

/**
 * A user record of the Realtime Database "users" node, as read during migration. Field names are
 * the node's child keys.
 */
public class User {

    public String firstName;
    public String lastName;
    public String email;
    public String mobile;
    public String password;
    public String handle;
    public String profilePic;
    public String googleId;
    public String facebookId;
    public boolean isEmailVerified;
    public int eventNum;
    public String address;
    public String deviceToken;
    public String country;

    /**
     * Must stay public and argument-free so Firebase can create instances.
     */
    public User() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getHandle() {
        return handle;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getFacebookId() {
        return facebookId;
    }

    /**
     * The get prefix on a boolean getter keeps the property name isEmailVerified, the same as the
     * field.
     */
    public boolean getIsEmailVerified() {
        return isEmailVerified;
    }

    public int getEventNum() {
        return eventNum;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getCountry() {
        return country;
    }
}
