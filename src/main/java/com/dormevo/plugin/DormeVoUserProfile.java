/*
 * Forwards plugin calls to the UserProfile of the session currently held by the DormeVoPricing
 * singleton. Each accessor fetches DormeVoPricing.getInstance().getSession() again, checks that
 * the session and its profile are non-null, and only then reads or writes one profile field. No
 * profile state is kept in this class, so every call acts on whichever session is current at that
 * moment. When the session or profile is missing, the getters fall back to an empty string, a
 * one-element {""} array, false or -1. Gender strings are matched to Gender constants by
 * upper-cased name before being stored.
 */
package com.dormevo.plugin;

import com.dormevo.api.Gender;
import com.dormevo.api.UserProfile;

import java.util.Date;
import java.util.Locale;

/**
 * Reads and writes the user profile of the current DormeVoPricing session. Int results
 * are 1 on success and -1 when there is no session or no profile.
 */
public class DormeVoUserProfile
{
    private final String 						TAG 				= DormeVoUserProfile.class.getName(); // TAG for logging messages
    private DormeVoUserProfile 		sInstance 			= this;
    
    public DormeVoUserProfile getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new DormeVoUserProfile();
        }
        return sInstance;
    }
    
    public int getUserId()
    {
        return -1;
    }

    public int addUserTag(String strTag)
    {
        // Starts at the failure code and changes to 1 only after the tag has been handed to the
        // profile.
        int iRet = -1;
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            userProfile.addTag(strTag);
            iRet = 1;
        }
        
        return iRet;
    }

    public int removeUserTag(String strTag)
    {
        int iRet = -1;
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            userProfile.removeTag(strTag);
            iRet = 1;
        }
        
        return iRet;
    }

    /**
     * Never returns null or a zero-length array: no session, no profile, a null tag collection or
     * an empty one all give {""}, so callers must treat a single empty string as no tags. With
     * tags "a" and "b" the result is {"a","b"}.
     */
    public String[] getUserTags()
    {
    	String[] strRet = {""};
    	if (DormeVoPricing.getInstance().getSession() == null)
        {
            strRet = new String[]{""};
        }
        else if (DormeVoPricing.getInstance().getSession().getUserProfile() == null)
        {
            strRet = new String[]{""};
        }
        else
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            if (userProfile.getTags() == null)
            {
                strRet = new String[]{""};
            }
            else if (userProfile.getTags().size() == 0)
            {
                strRet = new String[]{""};
            }
            else
            {
                // The target array is sized to the collection, so toArray fills it and returns it
                // instead of allocating a new one.
                strRet = userProfile.getTags().toArray(new String[userProfile.getTags().size()]);
            }
        }

        return strRet;
    }

    public int setUserAge(int iAge)
    {
        
        return 1;
    }

    public int getUserAge()
    {
        return 0;
    }

    /**
     * lDate is taken as milliseconds since the epoch, as Date(long) expects; the Date is built
     * before the session check, even if it is then discarded.
     */
    public int setUserBirthday(long lDate)
    {
        int iRet = -1;
        Date bday = new Date(lDate);
        
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            userProfile.setBirthday(bday);
            iRet = 1;
        }
        
        return iRet;
    }

    public long getUserBirthday()
    {
        // Stays -1 when there is no session or profile; otherwise it is the stored birthday in
        // epoch milliseconds, the same unit setUserBirthday accepts.
        long lRet = -1;
        
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            lRet = userProfile.getBirthday().getTime();
        }
        
        return lRet;
    }

    public int setUserGender(String strGender)
    {
        int iRet = -1;
        
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            // The lookup runs only after both null checks, so an unknown gender string with no
            // session returns -1. With a session, the IllegalArgumentException escapes before
            // setGender runs, leaving the stored gender unchanged.
            Gender gen = instanceForGender(strGender);
            userProfile.setGender(gen);
            iRet = 1;
        }
        
        return iRet;
    }

    public String getUserGender()
    {
        String strRet = "";
        
        if (DormeVoPricing.getInstance().getSession() == null)
        {
            strRet = "";
        }
        else if (DormeVoPricing.getInstance().getSession().getUserProfile() == null)
        {
            strRet = "";
        }
        else
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            // Gives the constant's toString form, which instanceForGender matches against, so a
            // value read here can be passed back to setUserGender.
            strRet = userProfile.getGender().toString();
        }

        return strRet;
    }

    /**
     * Marks the profile registered and adds the given tag in one step; both changes go to the same
     * profile object, and -1 means neither was made.
     */
    public int registerUser(String tag)
    {
        int iRet = -1;
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            userProfile.setRegistered(true);
            userProfile.addTag(tag);
            iRet = 1;
        }
        return iRet;
    }

    public boolean isUserRegistered()
    {
        // false doubles as the answer for a missing session or profile, so callers cannot tell
        // "not registered" from "no profile".
        boolean bRet = false;
        
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            bRet = userProfile.isRegistered();
        }

        return bRet;
    }

    public int setUserCurrent(boolean bIsUserCurrent)
    {
        return 1;
    }

    public boolean isUserCurrent()
    {
        return true;
    }

    public int setUserActive(boolean bIsUserActive)
    {
        return 1;
    }

    public boolean isUserActive()
    {
        return true;
    }

    public int setUserDisabled(boolean bIsUserDisabled)
    {
        int iRet = -1;
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            userProfile.setDisabled(bIsUserDisabled);
            iRet = 1;
        }
        return iRet;
    }

    public boolean isUserDisabled()
    {
        // As with isUserRegistered, false covers both a profile that is not disabled and a missing
        // session or profile.
        boolean bRet = false;
        
        if (DormeVoPricing.getInstance().getSession() != null &&
            DormeVoPricing.getInstance().getSession().getUserProfile() != null)
        {
            UserProfile userProfile = DormeVoPricing.getInstance().getSession().getUserProfile();
            bRet = userProfile.isDisabled();
        }

        return bRet;
    }

    /**
     * Upper-cases the input with Locale.US so the match does not depend on the device's default
     * locale, then returns the first constant whose toString equals it; for example "female"
     * becomes "FEMALE". A null argument fails at toUpperCase with NullPointerException.
     */
    private Gender instanceForGender(final String gender) {
        String allcaps_gen = gender.toUpperCase(Locale.US);
        for (final Gender g : Gender.values()) {
            if (g.toString().equals(allcaps_gen)) {
                return g;
            }
        }
        // Reached only when no constant matches; the exception carries the caller's original,
        // un-upper-cased string.
        throw new IllegalArgumentException(
               	"Unrecognized environment " + gender);
    }
    

}
