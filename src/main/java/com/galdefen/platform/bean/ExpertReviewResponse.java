/*
 * Declares an ActiveAndroid Model subtype that adds no fields or methods.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class ExpertReviewResponse extends Model{
}
