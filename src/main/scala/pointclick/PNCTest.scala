package pointclick;

object PNCTest {
    /**
     * Ignores its arguments and always returns 1.
     */
    def main(args : Array[String]) : Int = {
        
        return 1;
    }
}
