package asia.earth.solarsystem.milkyway.com.myapplication;

public class CalculateFactorial {
    private static final int MAX = 1000;
 
    private int []res = new int[MAX];
 
    private int res_size;

    CalculateFactorial(){
        this.res_size = 1;
    }

    public int getRes() {
        return res_size;
    }

    /**
     * Digits are stored least significant first in res, one decimal digit per cell; res_size
     * counts the used cells, so 5! leaves 0,2,1 for 120.
     */
    public int[] factorial(int n){
        res[0] = 1;
        for (int i= 2; i<= n; i++){
            res_size = multiply(i, res_size);
        }
        return res;
    }
  
    /**
     * The parameter shadows the field; factorial assigns the returned size back to the field.
     */
    private int multiply(int x, int res_size)
    {
        int carry = 0;  // Initialize carry
          
        // One by one multiply x with individual
        // digits of res[]
        for (int i=0; i<res_size; i++)
        {
            int prod = res[i] * x + carry;
               
            // Store last digit of 'prod' in res[]
            res[i] = prod % 10;
              
            // Put rest in carry
            carry  = prod/10;
        }
          
        // Put carry in res and increase result size
        while (carry!=0)
        {
            // Writes past res_size, so the result may hold at most MAX digits before this throws.
            res[res_size] = carry%10;
            carry = carry/10;
            res_size++;
        }
        return res_size;
    }
  

}
