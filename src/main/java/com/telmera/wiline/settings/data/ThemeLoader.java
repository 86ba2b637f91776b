/*
 * Loads color themes from the bundled asset themes_color.xml by parsing it with DOM and turning
 * each color element into a TrackInfo. The title, album and artist fields hold the theme's id,
 * name and resource texts. Failures are logged through TrackingManager and yield an empty or
 * partial list. getDrawableId turns a resource name into a drawable id.
 */
package com.telmera.wiline.settings.data;

import android.content.Context;

import com.telmera.wiline.animation.TrackInfo;
import com.telmera.wiline.controller2.TrackingManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ThemeLoader {

    /**
     * Try-with-resources closes the asset stream; if the asset cannot be opened, the initial empty
     * list is returned.
     */
    public static List<Object> loadColorThemes(Context context) {

        ArrayList<Object> list=new ArrayList<>();
        try (InputStream in = context.getAssets().open("themes_color.xml")) {

            list = parseThemes(in, "color");

        } catch (IOException e) {
            TrackingManager.getInstance().logException(e);
        }
        return list;
    }

    /**
     * Any failure, including a missing child element, is caught here, so themes read before the
     * failure stay in the returned list.
     */
    private static ArrayList<Object> parseThemes(InputStream inTheme, String theme) {

        ArrayList<Object> list = new ArrayList<Object> ();

        try {

            Document dom;

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            dom = db.parse(inTheme);
            Element docEle = dom.getDocumentElement();

            docEle.normalize();

            // Matching descendants are returned in document order, so the list keeps the file's
            // theme order.
            NodeList nlThemes = dom.getElementsByTagName(theme);

            for (int i = 0; i < nlThemes.getLength(); i++) {

                Node nTheme = nlThemes.item(i);

                if (nTheme.getNodeType() == Node.ELEMENT_NODE) {

                    Element eTheme = (Element) nTheme;
                    readTheme(list,eTheme);

                }

            }


        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
        }

        return list;

    }

    private static void readTheme(ArrayList<Object> list, Element eTheme) {

        TrackInfo trackInfo=new TrackInfo();

        trackInfo.setTitle(getChildText("id", eTheme));
        trackInfo.setAlbum(getChildText("name", eTheme));
        trackInfo.setArtist(getChildText("resource", eTheme));

        list.add(trackInfo);
    }

    /**
     * Reads the value of the first child node of the first matching descendant; a missing or empty
     * element throws NullPointerException, which parseThemes catches.
     */
    private static String getChildText(String localName, Element parent) {

        Node e=parent.getElementsByTagName(localName).item(0);
        return (e.getChildNodes().item(0).getNodeValue());

    }

    /**
     * Returns 0 when no drawable of that name exists in the app's package.
     */
    public static int getDrawableId(Context context, String previewFile) {
        return context.getResources().getIdentifier(previewFile, "drawable", context.getPackageName());
    }

}
