package melvemex.xerite_programi;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One displayed image: its asset file name, descriptions in two languages, its city and its
 * decoded bitmap.
 */
public class ImageInfo implements Serializable {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The image name.
     */
    private String imageName;
    /**
     * The description.
     */
    private String descriptionAze;
    private String descriptionEng;
    /**
     * The location.
     */
    private int locationID;

    public City getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(City locationCity) {
        this.locationCity = locationCity;
    }

    /**
     * Null until a location id from the XML matches a city. Code that builds the description text
     * reads it without a null check.
     */
    private City locationCity;

    public Bitmap getImagesource() {
        return imagesource;
    }

    public void setImagesource(Bitmap imagesource) {
        this.imagesource = imagesource;
    }

    /**
     * The imagesource.
     */
    private transient Bitmap imagesource;

    /**
     * Gets the image name.
     *
     * @return the image name
     */
    public String getImageName() {
        return imageName;
    }

    /**
     * Sets the image name.
     *
     * @param imageName the new image name
     */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Gets the location.
     *
     * @return the location
     */
    public int getLocationApp() {
        return locationID;
    }

    /**
     * Sets the location.
     *
     * @param location the new location
     */
    public void setLocationApp(int location) {
        this.locationID = location;
    }

    /**
     * Gets the description.
     *
     * @return the description
     */
    public String getDescriptionAze() {
        return descriptionAze;
    }

    /**
     * Sets the description.
     *
     * @param description the new description
     */
    public void setDescriptionAze(String description) {
        this.descriptionAze = description;
    }

    public String getDescriptionEng() {
        return descriptionEng;
    }

    public void setDescriptionEng(String descriptionEng) {
        this.descriptionEng = descriptionEng;
    }

}
