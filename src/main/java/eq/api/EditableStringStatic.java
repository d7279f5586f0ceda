/*
 * Returns an editable view of s, or null when s is null.
 */
package eq.api;

public class EditableStringStatic
{
	public static final EditableString eq_api_EditableStringStatic_for_string(
		String s
	)
	{
		return ((s!=null) ? s.as_editable() : null);
	}
}
