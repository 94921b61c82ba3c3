package lxkj.com.yugong.bean;

/**
 * EventBus event with the order counts of the three status tabs of an order list.
 */
public class OrderNumEvent {

    public String number1;
    public String number2;
    public String number3;

    public OrderNumEvent(String number1, String number2, String number3) {
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
    }
}
