/*
 * Holds one translation entry, an integer index and its text, and orders entries by index so that
 * lists of them can be sorted.
 */
package Bean;

public class CL_BeanTranslation implements Comparable<Object>{
	private int m_iIndex = 0;
	private String m_sTexte = "";
	//##########################################################################
	public int getIndex() {
		return m_iIndex;
	}
	public String getTexte() {
		return m_sTexte;
	}
	public void setIndex(final int _value) {
		m_iIndex = _value;
	}
	public void setTexte(final String _value) {
		m_sTexte = _value;
	}
	@Override
	public int compareTo(final Object o) {
		// The cast means an argument that is not a bean throws ClassCastException; comparing
		// rather than subtracting keeps the sign right even at int extremes.
		final int otherIndex = ((CL_BeanTranslation)o).getIndex();
		final int thisIndex = getIndex();
		return (thisIndex > otherIndex) ? 1 : (thisIndex < otherIndex) ? -1 : 0;
	}
	//##########################################################################
}
//##############################################################################
