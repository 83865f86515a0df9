package com.galdefen.library.widget;

/**
 * Marker interface: declares no members beyond those of IGaldefenWidget.
 */
public interface IGaldefenBeanLayout extends IGaldefenWidget {
}
