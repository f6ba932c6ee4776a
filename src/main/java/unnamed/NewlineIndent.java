/*
 * Immutable pairing of a newline string, an indent string and a flag. The constructor rejects a
 * newline containing anything but CR and LF, and an indent containing anything but spaces and
 * tabs.
 */
package unnamed;

public final class NewlineIndent {
   
   public static final NewlineIndent EMPTY = new NewlineIndent("", "", false);

   static {
      new NewlineIndent("\n", "  ", true);
   }
   
   public final String newline;
   public final String indent;
   public final boolean trailing;
   
   public NewlineIndent(String newline, String indent, boolean controlled) {
     // matches tests the whole string, so "\r\n" passes while "\n " fails.
     if (!newline.matches("[\r\n]*")) {
       ErrorUtil.fail("Only combinations of \\n and \\r are allowed in newline.");
       throw null;
     }
     if (!indent.matches("[ \t]*")) {
       ErrorUtil.fail("Only combinations of spaces and tabs are allowed in indent.");
       throw null;
     }
     this.newline = newline;
     this.indent = indent;
     this.trailing = controlled;
   }
   
}
