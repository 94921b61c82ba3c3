package lxkj.com.yugong.bean;

public class OrderNumEvent {
}
