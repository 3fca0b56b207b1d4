barrel
- Duration - 
lowMin: 200.0
lowMax: 200.0
