/*
 * Exposes the user's profile for both reading and writing: disabled and registered flags, gender,
 * birthday, and a tag set that is changed one tag at a time.
 */
package com.dormevo.api;

import java.util.Date;
import java.util.Set;

public interface UserProfile {
  boolean isDisabled();
  void setDisabled(boolean disabled);
  boolean isRegistered();
  void setRegistered(boolean registered);
  Gender getGender();
  void setGender(Gender gender);
  Date getBirthday();
  void setBirthday(Date birthday);
  Set<String> getTags();
  void addTag(String tag);
  void removeTag(String tag);
}
