/*
 * Plain holder of a section's title and text, both null until set; the fixed serialVersionUID
 * keeps serialized copies readable while the fields stay compatible.
 */
package melvemex.xerite_programi;

import java.io.Serializable;

/**
 * One section of a city page: its title (basliq) and its text (abzas). Serializable so it can
 * travel in an Intent to bolme_activity.
 */
public class Bolme implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String basliq;
	private String abzas;

	public String getBasliq()
	{
		return basliq;
	}
	public void setBasliq(String basliq)
	{
		this.basliq = basliq;
	}
	public String getAbzas()
	{
		return abzas;
	}
	public void setAbzas(String abzas)
	{
		this.abzas = abzas;
	}
}
